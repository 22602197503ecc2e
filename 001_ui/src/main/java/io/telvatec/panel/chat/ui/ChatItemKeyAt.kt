/*
 * Returns the key of the chat item at an index, reading the current list from Compose state on
 * each call.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import io.telvatec.ui.chat.components.ChatItemUiState

internal class ChatItemKeyAt(
    private val chatItemsDelegate: State<List<ChatItemUiState>>
) : (Int) -> Any {

    override fun invoke(index: Int) =
        chatItems[index].key

    private val chatItems by chatItemsDelegate
}
