/*
 * Unit tests cover the mapping and scroll-request logic of ThreadViewModel and ChatViewModel,
 * using two stubs over the same fixed list a, -, c. uiState turns "-" into null and writes every
 * other item as previous<item>next. The mapped text therefore shows which neighbours each mapping
 * call received.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.ui.text.AnnotatedString
import io.telvatec.ui.chat.components.ChatTextItemUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals
import kotlin.test.assertNull

@RunWith(RobolectricTestRunner::class)
class ChatViewModelsTest {

    // "-" maps to null; every other message shows its neighbours around itself.
    private fun uiState(item: String, previous: String?, next: String?) =
        if (item == "-") null else ChatTextItemUiState(key = item, text = AnnotatedString("$previous<$item>$next"))

    /**
     * Thread stub: a fixed list, no paging, and mapping delegated to uiState.
     */
    private inner class Messages : ThreadViewModel<String>() {
        override val _messages: Flow<List<String>> = flowOf(listOf("a", "-", "c"))
        override suspend fun mapChatItemsToUiState(item: String, previous: String?, next: String?) =
            uiState(item, previous, next)
        override val isFetchingNext = false
        override val isFetchingPrevious = false
        override fun hasPrevious() = false
        override fun hasNext() = false
        override fun onPreviousPage() = Unit
        override fun onNextPage() = Unit
    }

    /**
     * Chat stub with the same list and mapping, plus a constant no-unread flow.
     */
    private inner class Chat : ChatViewModel<String>() {
        override val _messages: Flow<List<String>> = flowOf(listOf("a", "-", "c"))
        override val hasNewUnreadMessages: Flow<Boolean> = flowOf(false)
        override suspend fun mapChatItemsToUiState(current: String, previous: String?, next: String?) =
            uiState(current, previous, next)
        override val isFetchingNext = false
        override val isFetchingPrevious = false
        override fun hasPrevious() = false
        override fun hasNext() = false
        override fun onPreviousPage() = Unit
        override fun onNextPage() = Unit
    }

    @Test
    fun `messages are mapped with both neighbours and a dropped one still neighbours`() = runBlocking {
        // "-" is dropped from the output but still passed as a neighbour. a gets next "-" and c
        // gets previous "-", not each other.
        val expected = listOf("null<a>-", "-<c>null")
        assertEquals(expected, Messages().threadItems.first().map { it.text.text })
        // Chat items are cast to read their text.
        assertEquals(expected, Chat().chatItems.first().map { (it as ChatTextItemUiState).text.text })
    }

    @Test
    fun `a scroll request is emitted until it is reported done`() = runBlocking {
        val thread = Messages()
        thread.scrollToKey("c")
        assertEquals("c", thread.scrollToKey.first())
        thread.onScrolledToKey("c")
        assertNull(thread.scrollToKey.first())

        val chat = Chat()
        chat.scrollToKey("a")
        assertEquals("a", chat.scrollToKey.first())
        chat.onScrolledToKey("a")
        assertNull(chat.scrollToKey.first())
    }
}
