/*
 * Builds a text style for chat items from the current MaterialTheme: body2 typography copied with
 * bold weight, everything else inherited.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import io.telvatec.ui.chat.components.ChatItemUiState

internal object BoldBody2Style {
    /**
     * Composable because it reads MaterialTheme.
     */
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): TextStyle = MaterialTheme.typography.body2.copy(
        fontWeight = FontWeight.Bold
    )
}
