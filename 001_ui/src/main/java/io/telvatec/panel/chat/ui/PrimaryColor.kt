/*
 * Returns the current MaterialTheme's primary colour for a chat item, so it follows theme changes.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.telvatec.ui.chat.components.ChatItemUiState

internal object PrimaryColor {
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): Color = MaterialTheme.colors.primary
}
