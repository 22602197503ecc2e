package io.telvatec.panel.chat.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import io.telvatec.ui.chat.components.ChatItemUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ChatItemsRenderedCollector(
    private val chatViewModel: ChatViewModel<*>,
    private val chatItemsDelegate: State<List<ChatItemUiState>>
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(range: Pair<Int, Int>) {
        // Nothing is reported while the list is empty.
        if (chatItems.isNotEmpty()) {
            // The end index is treated as inclusive, so one is added and clamped to the size, and
            // the start is clamped to the size too. With range 3 to 7 and 6 items, indices 3 to 5
            // are taken; a range that starts past the items takes none.
            val itemsRendered = chatItems.subList(
                range.first.coerceAtMost(chatItems.size),
                (range.second + 1).coerceAtMost(chatItems.size)
            ).map { it.key }

            chatViewModel.onMessagesRendered(itemsRendered)
        }
    }

    private val chatItems by chatItemsDelegate
}
