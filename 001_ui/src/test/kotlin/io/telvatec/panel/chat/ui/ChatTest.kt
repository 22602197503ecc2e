/*
 * Robolectric UI tests drive the Chat composable through a ChatViewModel stub whose messages
 * already are UI states. The stub records page requests, each key list passed to
 * onMessagesRendered and the keys reported as scrolled to. Each test renders Chat in a fixed-size
 * Box, acts through the Compose test rule, then checks those records and the bounds of the text
 * nodes. The cases cover own versus others' layout, visible-key reporting and paging at the list
 * edges, the unread badge, and the long-press context menu held by a ChatScope.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatTextItemUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/**
 * Robolectric supplies the Android runtime that the Compose test rule needs on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * Each test sets its content once on this rule and queries semantics nodes through it.
     */
    @get:Rule
    val compose = createComposeRule()

    // The messages are their own UI states; pages, rendered keys and scroll requests are recorded.
    private class Messages(messages: List<ChatTextItemUiState>) : ChatViewModel<ChatTextItemUiState>() {
        // Backs the base class's message stream with the list given to the constructor.
        override val _messages = MutableStateFlow(messages)
        // Tests set this flow to show or hide the scroll-to-latest badge.
        override val hasNewUnreadMessages = MutableStateFlow(false)
        // Holds "next" and "previous" in the order Chat asks for pages.
        val pages = mutableListOf<String>()
        // Each entry is the full key list of one onMessagesRendered call, so last() is the most
        // recent visible set.
        val rendered = mutableListOf<List<String>>()
        val scrolledTo = mutableListOf<String>()

        // Identity mapping: the stored item already is its UI state, so its neighbours are
        // ignored.
        override suspend fun mapChatItemsToUiState(
            current: ChatTextItemUiState,
            previous: ChatTextItemUiState?,
            next: ChatTextItemUiState?,
        ) = current
        override val isFetchingNext = false
        override val isFetchingPrevious = false
        // Both directions always report more pages, and nothing is ever fetching, so reaching
        // either edge should reach the matching page method.
        override fun hasPrevious() = true
        override fun hasNext() = true
        override fun onPreviousPage() { pages += "previous" }
        override fun onNextPage() { pages += "next" }
        override fun onMessagesRendered(keys: List<String>) { rendered += keys }
        // Calling super keeps the base handling; ChatViewModelsTest expects that handling to clear
        // the pending scroll request.
        override fun onScrolledToKey(key: String) {
            scrolledTo += key
            super.onScrolledToKey(key)
        }
    }

    /**
     * The text is "text <key>", the form that shown() and bounds() look up.
     */
    private fun text(key: String, self: Boolean = false) =
        ChatTextItemUiState(key = key, text = AnnotatedString("text $key"), isFromSelf = self)

    /**
     * Fifty messages, more than a 300 dp tall box can show at once, so the list scrolls and can
     * reach both edges.
     */
    private val many = (0 until 50).map { text("m$it") }

    /**
     * Bounds relative to the compose root; this fails unless exactly one node has the text.
     */
    private fun bounds(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot

    /**
     * True when at least one node with the message's text is composed, which is how the tests
     * derive the expected visible keys.
     */
    private fun shown(key: String) = compose.onAllNodesWithText("text $key").fetchSemanticsNodes().isNotEmpty()

    /**
     * The own message must lie below the other one and fully to its right, and its text must be
     * drawn white.
     */
    @Test
    fun `shows the items with own messages at the end`() {
        compose.setContent {
            Box(Modifier.size(300.dp, 600.dp)) {
                Chat(chatViewModel = Messages(listOf(text("a"), text("b", self = true))), chatScope = ChatScope())
            }
        }
        val other = bounds("text a")
        val own = bounds("text b")
        assertTrue(other.top < own.top)
        // own.left beyond other.right means the two rows do not overlap horizontally.
        assertTrue(own.left > other.right)
        // My text takes the content colour of my primary bubble.
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's layout, which exposes the style the
        // text was drawn with.
        compose.onNodeWithText("text b").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(Color.White, layouts.single().layoutInput.style.color)
    }

    @Test
    fun `reports the visible keys, scrolls to a requested key and asks for pages at the edges`() {
        val messages = Messages(many)
        compose.setContent {
            Box(Modifier.size(300.dp, 300.dp)) { Chat(chatViewModel = messages, chatScope = ChatScope()) }
        }
        // The latest report must equal exactly the composed keys in list order, with m0 first.
        assertEquals(many.map { it.key }.filter(::shown), messages.rendered.last())
        assertEquals("m0", messages.rendered.last().first())
        // Starting at m0 the list sits at the next edge, so only "next" has been asked for.
        assertEquals(listOf("next"), messages.pages)

        // Scrolling to the last key reaches the other edge, which adds "previous" and one
        // scrolled-to report.
        messages.scrollToKey("m49")
        compose.waitForIdle()
        // A single report shows the request was handled once and not replayed.
        assertEquals(listOf("m49"), messages.scrolledTo)
        assertEquals(many.map { it.key }.filter(::shown), messages.rendered.last())
        assertEquals("m49", messages.rendered.last().last())
        assertEquals(listOf("next", "previous"), messages.pages)
    }

    @Test
    fun `with only the footer in view no keys are reported`() {
        // The 400 dp footer is taller than the 300 dp box, so once it is scrolled into view it
        // fills the viewport.
        val messages = Messages(listOf(text("a"), text("b")))
        compose.setContent {
            Box(Modifier.size(300.dp, 300.dp)) {
                Chat(messages, ChatScope(), header = { Text("header") }, footer = { Spacer(Modifier.height(400.dp)) })
            }
        }
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3)
        compose.waitForIdle()
        // The report must be empty rather than the last messages that were seen.
        assertEquals(emptyList(), messages.rendered.last())
    }

    @Test
    fun `the badge shows while there are unread messages and scrolls to the top`() {
        val messages = Messages(many)
        compose.setContent {
            Box(Modifier.size(300.dp, 300.dp)) { Chat(chatViewModel = messages, chatScope = ChatScope()) }
        }
        // Nothing is flagged unread yet, so there is no badge.
        compose.onNodeWithContentDescription("Scroll to latest").assertDoesNotExist()
        messages.scrollToKey("m49")
        // Scrolling to m49 first moves m0 out of view before the badge is raised.
        messages.hasNewUnreadMessages.value = true
        compose.waitForIdle()
        assertFalse(shown("m0"))

        // Tapping the badge must bring m0 back into view.
        compose.onNodeWithContentDescription("Scroll to latest").performClick()
        compose.waitForIdle()
        assertTrue(shown("m0"))

        // Clearing the flag removes the badge.
        messages.hasNewUnreadMessages.value = false
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Scroll to latest").assertDoesNotExist()
    }

    @Test
    fun `a long press opens the context menu, a row runs and dismisses, a backdrop tap dismisses`() {
        // The same ChatScope goes to Chat and to the long-click lambda, so the menu shown is the
        // one Chat renders.
        val scope = ChatScope()
        val events = mutableListOf<String>()
        // The action records the key it is passed and the item's key; "copy b b" shows both belong
        // to the long-pressed message.
        val menu = listOf(ContextMenuItem("Copy") { key, item -> events += "copy $key ${item.key}" })
        compose.setContent {
            Box(Modifier.size(300.dp, 600.dp)) {
                Chat(
                    chatViewModel = Messages(listOf(text("a"), text("b", self = true))),
                    chatScope = scope,
                    onChatItemLongClick = { _, item, coordinates -> scope.showContextMenu(item, coordinates!!, menu) },
                )
            }
        }
        // Reads the scope's current menu flag once.
        fun showing() = runBlocking { scope.isShowingContextMenu.first() }

        compose.onNodeWithText("text b").performTouchInput { longClick() }
        compose.waitForIdle()
        assertTrue(showing())
        // The chat is narrower than the window; the dialog's copy of my message lies over the item.
        val (item, copy) = compose.onAllNodesWithText("text b").fetchSemanticsNodes().map { it.boundsInWindow }
        // Each edge must match within 2 px.
        listOf(item.left to copy.left, item.top to copy.top, item.right to copy.right, item.bottom to copy.bottom)
            .forEach { (expected, actual) -> assertEquals(expected, actual, 2f, "copy $copy, item $item") }
        // Running a row both calls its action and closes the menu.
        compose.onNodeWithText("Copy").performClick()
        compose.waitForIdle()
        assertEquals(listOf("copy b b"), events)
        assertFalse(showing())
        compose.onNodeWithText("Copy").assertDoesNotExist()

        compose.onNodeWithText("text a").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("Copy").assertExists()
        // Another's message keeps the space of its avatar in the copy too.
        val (other, otherCopy) = compose.onAllNodesWithText("text a").fetchSemanticsNodes().map { it.boundsInWindow }
        // Only the left edges are compared, which shows that the avatar gap is kept in the copy.
        assertEquals(other.left, otherCopy.left, 2f)
        // The dialog's root is the last one; its bottom-left corner is backdrop.
        compose.onAllNodes(isRoot()).let { it[it.fetchSemanticsNodes().size - 1] }
            .performTouchInput { click(Offset(5f, height - 5f)) }
        // After a tap on the backdrop, the menu must be closed and its row gone.
        compose.waitForIdle()
        assertFalse(showing())
        compose.onNodeWithText("Copy").assertDoesNotExist()
    }
}
