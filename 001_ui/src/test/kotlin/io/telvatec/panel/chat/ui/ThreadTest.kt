/*
 * Robolectric UI tests cover the Thread composable, using a ThreadViewModel stub whose messages
 * are already UI states. The stub's isFetchingNext reads Compose state, so a test can end a fetch
 * and let Thread react. The cases check the order of header, items and footer in normal and
 * reversed layout, and that the text style's colour reaches the drawn text. They also check that
 * paging waits while a fetch runs, how scroll-to-key is handled, and that each gesture callback
 * gets the key of the item it hit.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatTextItemUiState
import io.telvatec.ui.chat.components.ReactionInfo
import io.telvatec.ui.chat.components.ReactionsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals
import kotlin.test.assertTrue

@RunWith(RobolectricTestRunner::class)
class ThreadTest {

    @get:Rule
    val compose = createComposeRule()

    // The thread's messages are their own UI states; paging and fetching are observable state.
    private class Messages(messages: List<ChatTextItemUiState>) : ThreadViewModel<ChatTextItemUiState>() {
        override val _messages = MutableStateFlow(messages)
        // Compose state, so changing it recomposes Thread and the edge check is evaluated again.
        var fetchingNext by mutableStateOf(false)
        val pages = mutableListOf<String>()
        val scrolledTo = mutableListOf<String>()

        override suspend fun mapChatItemsToUiState(
            item: ChatTextItemUiState,
            previous: ChatTextItemUiState?,
            next: ChatTextItemUiState?,
        ) = item
        // A getter, so each read sees the current state value rather than one taken at
        // construction.
        override val isFetchingNext get() = fetchingNext
        override val isFetchingPrevious = false
        // More pages always exist in both directions, so each edge can trigger a request.
        override fun hasPrevious() = true
        override fun hasNext() = true
        override fun onPreviousPage() { pages += "previous" }
        override fun onNextPage() { pages += "next" }
        // The key is recorded, then handed to the base handling, which clears the pending request.
        override fun onScrolledToKey(key: String) {
            scrolledTo += key
            super.onScrolledToKey(key)
        }
    }

    /**
     * Messages get the text "text <key>" and default flags.
     */
    private fun text(key: String) = ChatTextItemUiState(key = key, text = AnnotatedString("text $key"))

    /**
     * The top edge in root coordinates, used to sort labels into on-screen order.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun `shows header, items and footer in both layouts`() {
        // Compose state, so changing it recomposes the same Thread with the other layout.
        var reverse by mutableStateOf(false)
        compose.setContent {
            Box(Modifier.size(300.dp, 600.dp)) {
                Thread(
                    Messages(listOf(text("a"), text("b"))),
                    header = { Text("header") },
                    footer = { Text("footer") },
                    reverseLayout = reverse,
                )
            }
        }
        // Sorting the labels by their top edge gives their order from top to bottom.
        assertEquals(listOf("header", "text a", "text b", "footer"), listOf("header", "text a", "text b", "footer").sortedBy(::top))
        reverse = true
        compose.waitForIdle()
        // When reversed, the two items swap places, but the header stays above them and the footer
        // below.
        assertEquals(listOf("header", "text b", "text a", "footer"), listOf("header", "text a", "text b", "footer").sortedBy(::top))
    }

    @Test
    fun `the text keeps the colour of the thread's text style`() {
        // The style lambda ignores both arguments and returns red, which must survive into the
        // text layout.
        compose.setContent { Thread(Messages(listOf(text("a"))), textStyle = { _, _ -> TextStyle(color = Color.Red) }) }
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText("text a").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(Color.Red, layouts.single().layoutInput.style.color)
    }

    @Test
    fun `asks for pages at the edges and scrolls to a requested key`() {
        // The thread starts with a next-page fetch running.
        val messages = Messages((0 until 50).map { text("m$it") }).apply { fetchingNext = true }
        compose.setContent {
            Box(Modifier.size(300.dp, 300.dp)) { Thread(messages) }
        }
        // At the next edge while a fetch runs: no request until it ends.
        assertEquals(emptyList(), messages.pages)
        // Ending the fetch lets the pending edge request through exactly once.
        messages.fetchingNext = false
        compose.waitForIdle()
        assertEquals(listOf("next"), messages.pages)

        // Jumping to m49 reaches the other edge, so "previous" follows "next".
        messages.scrollToKey("m49")
        compose.waitForIdle()
        compose.onNodeWithText("text m49").assertExists()
        assertEquals(listOf("m49"), messages.scrolledTo)
        assertEquals(listOf("next", "previous"), messages.pages)
    }

    @Test
    fun `item gestures reach the callbacks with the item's key`() {
        // A URL-tagged annotation spans all six characters of "a link", so a click anywhere on
        // that text yields it.
        val link = buildAnnotatedString {
            append("a link")
            addStringAnnotation(tag = "URL", annotation = "https://example.invalid", start = 0, end = 6)
        }
        // m1 carries a sender name, an avatar, a timestamp and a selected reaction with count 2;
        // m2 is marked as not first in its run and holds the link.
        val messages = Messages(
            listOf(
                ChatTextItemUiState(
                    key = "m1",
                    text = AnnotatedString("hello"),
                    senderName = "Ann",
                    avatar = ColorPainter(Color.Red),
                    timestamp = "10:00",
                    reactionsUiState = ReactionsUiState(listOf(ReactionInfo("+1", 2, isSelected = true))),
                ),
                ChatTextItemUiState(key = "m2", text = link, isFirstMessageFromUser = false),
            ),
        )
        val events = mutableListOf<String>()
        compose.setContent {
            Thread(
                messages,
                onChatItemClick = { key, _ -> events += "click $key" },
                onChatItemLongClick = { key, _ -> events += "long $key" },
                onChatItemAvatarClick = { events += "avatar $it" },
                onChatItemTimestampClick = { events += "timestamp $it" },
                onReactionPressed = { key, reaction, selected, _ -> events += "reaction $key $reaction $selected" },
                onAnnotatedTextClick = { key, url -> events += "link $key $url" },
            )
        }
        // The avatar is found by the sender name as its content description, and the reaction chip
        // by the label "+1 2".
        compose.onNodeWithText("hello").performClick()
        compose.onNodeWithText("hello").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Ann").performClick()
        compose.onNodeWithText("10:00").performClick()
        compose.onNodeWithText("+1 2").performClick()
        compose.onNodeWithText("a link").performClick()
        compose.waitForIdle()
        // Events arrive in gesture order, each with its item's key, and the reaction reports its
        // selected state as true.
        assertEquals(
            listOf("click m1", "long m1", "avatar m1", "timestamp m1", "reaction m1 +1 true", "link m2 https://example.invalid"),
            events,
        )
    }
}
