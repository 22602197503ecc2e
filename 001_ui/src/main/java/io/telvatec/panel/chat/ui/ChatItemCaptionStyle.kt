/*
 * Derives a chat item's caption style from the Material theme's caption typography.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import io.telvatec.ui.chat.components.ChatItemUiState

/**
 * Arguments are ignored; text uses onSurface at 70% opacity with a fixed 16sp line height.
 */
val ChatItemCaptionStyle: @Composable (
    elementId: String,
    uiState: ChatItemUiState
) -> TextStyle = { _, _ ->
    MaterialTheme.typography.caption.copy(
        color = MaterialTheme.colors.onSurface.copy(alpha = .7f),
        lineHeight = 16.sp
    )
}
