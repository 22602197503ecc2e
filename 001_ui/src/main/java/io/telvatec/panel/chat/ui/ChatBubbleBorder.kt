/*
 * Gives each chat bubble its border colour, read from the current MaterialTheme so it follows
 * theme changes during composition.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.common.components.extensions.surfaceBorder

internal object ChatBubbleBorder : TChatBubbleBorder<ChatItemUiState> {

    @Composable
    override operator fun invoke(key: String, item: ChatItemUiState): Color = MaterialTheme.colors.surfaceBorder
}
