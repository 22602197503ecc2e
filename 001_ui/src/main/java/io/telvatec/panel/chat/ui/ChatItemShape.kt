/*
 * Gives chat items the theme's small corner shape.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The id is unused, so every item gets the same shape.
 */
val ChatItemShape: @Composable (id: Int) -> CornerBasedShape = {
    MaterialTheme.shapes.small
}
