/*
 * Base view model for a chat thread: subclasses supply a message flow and a mapper, and
 * threadItems turns each emitted list into UI states, passing each item its previous and next
 * neighbour. A state flow holds a pending scroll target that the UI clears once it has scrolled,
 * and abstract members report and trigger paging in both directions.
 */
package io.telvatec.panel.chat.ui

import androidx.lifecycle.ViewModel
import io.telvatec.ui.chat.components.ChatTextItemUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull

abstract class ThreadViewModel<T> : ViewModel() {
    protected abstract val _messages: Flow<List<T>>

    // Each message is mapped with its neighbours so the UI state can depend on them.
    open val threadItems: Flow<List<ChatTextItemUiState>> by lazy {
        // Built lazily so the subclass's _messages is read only on first access, after
        // construction; e.g. for [a, b, c], b gets previous a and next c, and items mapped to null
        // are dropped.
        _messages.mapNotNull { list ->
            list.mapIndexedNotNull { index, item ->
                mapChatItemsToUiState(
                    item,
                    previous = if (index != 0) {
                        list[index - 1]
                    } else {
                        null
                    },
                    next = if (index != list.size - 1) {
                        list[index + 1]
                    } else {
                        null
                    },
                )
            }
        }
    }

    private val _scrollToKey = MutableStateFlow<String?>(null)
    val scrollToKey: Flow<String?> = _scrollToKey.asStateFlow()

    fun scrollToKey(key: String?) {
        _scrollToKey.value = key
    }

    /**
     * Resetting to null lets a later scrollToKey with the same key emit again, since a state flow
     * skips equal values.
     */
    open fun onScrolledToKey(key: String) {
        _scrollToKey.value = null
    }

    protected abstract suspend fun mapChatItemsToUiState(
        item: T,
        previous: T?,
        next: T?,
    ): ChatTextItemUiState?

    abstract val isFetchingNext: Boolean
    abstract val isFetchingPrevious: Boolean

    abstract fun hasPrevious(): Boolean
    abstract fun hasNext(): Boolean

    abstract fun onPreviousPage()
    abstract fun onNextPage()
}
