/*
 * Supplies no empty-state content for any chat bubble: invoke always returns null, typed Nothing?.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

internal object ChatBubbleEmpty : TChatBubbleEmpty<ChatItemUiState> {

    @Composable
    override operator fun invoke(key: String, item: ChatItemUiState): Nothing? = null
}
