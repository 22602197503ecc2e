package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.telvatec.ui.chat.components.ChatItemUiState

/**
 * A selected reaction's colour: the theme's primary, like PrimaryColor, but changing one does not
 * change the other.
 */
internal object ReactionSelectionColor {
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): Color = MaterialTheme.colors.primary
}
