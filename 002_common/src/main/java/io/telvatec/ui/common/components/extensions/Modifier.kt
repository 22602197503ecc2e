package io.telvatec.ui.common.components.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.background as foundationBackground

/**
 * Fills the content's bounds with [color] in [shape].
 */
fun Modifier.background(color: Color, shape: Shape): Modifier = foundationBackground(color, shape)
