/*
 * Builds a dimmed caption text style with a fixed line height from the current MaterialTheme.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import io.telvatec.ui.chat.components.ChatItemUiState

internal object CaptionStyle {
    /**
     * Alpha 0.7 keeps the onSurface hue at 70% opacity, and 16 sp overrides the caption's own line
     * height.
     */
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): TextStyle = MaterialTheme.typography.caption.copy(
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
        lineHeight = 16.sp
    )
}
