/*
 * Derives a chat item's title style from the Material theme's body1 typography.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import io.telvatec.ui.chat.components.ChatItemUiState

/**
 * Must run inside a composition to read MaterialTheme; both arguments are ignored, giving
 * medium-weight onSurface text.
 */
val ChatItemTitleStyle: @Composable (
    elementId: String,
    uiState: ChatItemUiState
) -> TextStyle = { _, _ ->
    MaterialTheme.typography.body1.copy(
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Medium
    )
}
