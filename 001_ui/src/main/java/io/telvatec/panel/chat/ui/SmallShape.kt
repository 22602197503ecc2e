/*
 * Gives the current MaterialTheme's small corner-based shape for use in composition.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

internal object SmallShape {
    @Composable
    operator fun invoke(int: Int): CornerBasedShape = MaterialTheme.shapes.small
}
