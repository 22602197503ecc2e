/*
 * Builds a light-weight body2 text style in the onSurface colour from the current MaterialTheme.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import io.telvatec.ui.chat.components.ChatItemUiState

internal object LightBody2Style {
    /**
     * Setting the colour here overrides any colour that the theme's body2 carries.
     */
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): TextStyle = MaterialTheme.typography.body2.copy(
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Light
    )
}
