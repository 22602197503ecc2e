/*
 * Reads the first and last visible indices of a lazy list from its state on each call, returning
 * them as a pair.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import io.telvatec.ui.common.components.extensions.lastVisibleItemIndex

internal class ChatListRange(
    private val chatListState: LazyListState
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        chatListState.firstVisibleItemIndex to chatListState.lastVisibleItemIndex
}
