/*
 * Wraps a Color in a SolidColor brush so it can go to APIs that take a Brush instead of a Color.
 */
package io.telvatec.panel.common.internal.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
fun Color.toSolidColor() = SolidColor(this)
