/*
 * Launches a coroutine on the given scope that animates the list to index 0, the first emitted
 * entry, which may be a header or footer slot.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatScrollToTopLauncher(
    private val coroutineScope: CoroutineScope,
    private val chatListState: LazyListState,
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            chatListState.animateScrollToItem(index = 0)
        }
    }
}
