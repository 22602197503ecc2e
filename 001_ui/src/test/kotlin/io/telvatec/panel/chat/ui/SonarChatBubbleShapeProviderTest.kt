/*
 * The tests check which bubble shape SonarChatBubbleShapeProvider picks from a message's side, its
 * first and last flags, its reactions and, optionally, the message above it. Shapes are compared
 * by identity, so each case must return the provider's exact property instance.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.ui.text.AnnotatedString
import io.telvatec.ui.chat.components.ChatTextItemUiState
import io.telvatec.ui.chat.components.ReactionInfo
import io.telvatec.ui.chat.components.ReactionsUiState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertSame

@RunWith(RobolectricTestRunner::class)
class SonarChatBubbleShapeProviderTest {

    /**
     * One provider serves all cases; assertSame compares against its own shape properties.
     */
    private val shapes = SonarChatBubbleShapeProvider()
    private val reactions = ReactionsUiState(listOf(ReactionInfo("+1", 1)))

    /**
     * Every message shares its key and text; only the flags and reactions vary.
     */
    private fun message(self: Boolean, first: Boolean, last: Boolean, reactions: ReactionsUiState? = null) =
        ChatTextItemUiState(
            key = "k",
            text = AnnotatedString("hi"),
            isFromSelf = self,
            isFirstMessageFromUser = first,
            isLastMessageFromUser = last,
            reactionsUiState = reactions,
        )

    @Test
    fun `first, last and single shapes for own and others' messages`() {
        // A message that is both first and last gets the single shape.
        assertSame(shapes.selfSingleMessageShape, shapes.provideShape(message(self = true, first = true, last = true)))
        assertSame(shapes.otherSingleMessageShape, shapes.provideShape(message(self = false, first = true, last = true)))
        assertSame(shapes.selfFirstMessageShape, shapes.provideShape(message(self = true, first = true, last = false)))
        assertSame(shapes.otherFirstMessageShape, shapes.provideShape(message(self = false, first = true, last = false)))
        val above = message(self = true, first = true, last = false)
        // A message above without reactions keeps the plain last shape.
        assertSame(shapes.selfLastMessageShape, shapes.provideShape(message(self = true, first = false, last = true), above))
        // With first and last both false and no message above, the expected shape is still the
        // last one.
        assertSame(shapes.otherLastMessageShape, shapes.provideShape(message(self = false, first = false, last = false)))
    }

    @Test
    fun `reactions on the bubble or the one above give the first shape`() {
        // Reactions on a single message make it a first shape.
        assertSame(shapes.selfFirstMessageShape, shapes.provideShape(message(self = true, first = true, last = true, reactions)))
        // A reactions state without its list still counts; an empty list does not.
        assertSame(shapes.otherFirstMessageShape, shapes.provideShape(message(self = false, first = true, last = true, ReactionsUiState(null))))
        assertSame(shapes.otherSingleMessageShape, shapes.provideShape(message(self = false, first = true, last = true, ReactionsUiState(emptyList()))))
        // When the message above carries reactions, the next bubble gets the first shape for its
        // own side, whatever side the message above is on.
        val above = message(self = false, first = true, last = false, reactions)
        assertSame(shapes.otherFirstMessageShape, shapes.provideShape(message(self = false, first = false, last = true), above))
        assertSame(shapes.selfFirstMessageShape, shapes.provideShape(message(self = true, first = false, last = true), above))
    }
}
