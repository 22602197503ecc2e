/*
 * Builds a medium-weight body1 text style in the onSurface colour from the current MaterialTheme.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import io.telvatec.ui.chat.components.ChatItemUiState

internal object MediumBody1Style {
    /**
     * The copy changes only colour and weight, so size, family and spacing come from the theme's
     * body1.
     */
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): TextStyle = MaterialTheme.typography.body1.copy(
        color = MaterialTheme.colors.onSurface,
        fontWeight = FontWeight.Medium
    )
}
