package io.telvatec.panel.chat.ui

import androidx.lifecycle.ViewModel
import io.telvatec.ui.chat.components.ChatItemUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull

abstract class ChatViewModel<T : Any>() : ViewModel() {

    protected abstract val _messages: Flow<List<T>>
    abstract val hasNewUnreadMessages: Flow<Boolean>

    // Keyed scroll-to-item: onScrolledToKey(key) clears the pending key
    // once the scroll has been triggered.
    private val _scrollToKey = MutableStateFlow<String?>(null)
    val scrollToKey: Flow<String?> = _scrollToKey.asStateFlow()

    fun scrollToKey(key: String?) { _scrollToKey.value = key }
    open fun onScrolledToKey(key: String) { _scrollToKey.value = null }

    /**
     * Hook invoked with the keys of rendered items.
     * Subclasses can override to perform side-effects.
     *
     * @param keys Keys of the items that were rendered
     */
    open fun onMessagesRendered(keys: List<String>) {
        // Default: no-op. Override in subclass to add side-effects.
    }

    protected abstract suspend fun mapChatItemsToUiState(current: T, previous: T?, next: T?): ChatItemUiState?

    open val chatItems: Flow<List<ChatItemUiState>> by lazy {
        _messages.mapNotNull { messages ->
            messages.mapIndexedNotNull { index, msg ->
                val prev : T? = if (index != 0) messages[index - 1] else null
                // Each message is mapped with its neighbours: for [a, b, c], b gets (a, c), a gets
                // (null, b) and c gets (b, null). Messages mapped to null are dropped, yet still
                // serve as neighbours for adjacent messages.
                val next : T? = if (index != messages.size - 1) messages[index + 1] else null
                mapChatItemsToUiState(msg, prev, next)
            }
        }
    }

    abstract fun hasPrevious(): Boolean

    abstract fun hasNext(): Boolean

    abstract fun onPreviousPage()

    abstract fun onNextPage()

    abstract val isFetchingNext: Boolean

    abstract val isFetchingPrevious: Boolean
}
