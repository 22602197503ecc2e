/*
 * Emits one chat thread into a LazyColumn: an optional leading slot item, one keyed row per chat
 * item, then an optional trailing slot item. reverseLayout only decides whether header or footer
 * leads, and the rows are always added in list order. All rows share one ThreadChatItemContent
 * built per invoke, which gets the same chatItems State and finds its item by index. The row count
 * is read once per invoke, while the key lambda indexes chatItems.value again whenever LazyList
 * asks for a key.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.ChatTextItemUiState

/**
 * Implements (LazyListScope) -> Unit so an instance can be passed directly as LazyColumn content.
 * Every slot and callback is forwarded unchanged to each row's ThreadChatItemContent.
 */
internal class ThreadLazyColumnContent(
    private val reverseLayout: Boolean,
    private val footer: (@Composable () -> Unit)?,
    private val header: (@Composable () -> Unit)?,
    private val chatItems: State<List<ChatTextItemUiState>>,
    private val avatarBorderColor: (@Composable (String, ChatItemUiState) -> Color)?,
    private val avatarBackgroundColor: (@Composable (String, ChatItemUiState) -> Color)?,
    private val avatarImagePadding: (@Composable (String, ChatItemUiState) -> Dp)?,
    private val senderNameColor: (@Composable (String, ChatItemUiState) -> Color)?,
    private val senderNameTextStyle: (@Composable (String, ChatItemUiState) -> TextStyle)?,
    private val textStyle: (@Composable (String, ChatItemUiState) -> TextStyle)?,
    private val reactionSelectionColor: @Composable (String, ChatItemUiState) -> Color,
    private val onAnnotatedTextClick: ((String, String) -> Unit)?,
    private val styleAnnotatedText: ((String, String) -> SpanStyle)?,
    private val onChatItemClick: (String, LayoutCoordinates) -> Unit,
    private val onChatItemLongClick: (String, LayoutCoordinates) -> Unit,
    private val onChatItemDoubleTap: (String, LayoutCoordinates) -> Unit,
    private val onChatItemAvatarClick: (String) -> Unit,
    private val onChatItemTimestampClick: (String) -> Unit,
    private val onAddReactionPressed: (String, LayoutCoordinates) -> Unit,
    private val onReactionPressed: (String, String, Boolean, LayoutCoordinates) -> Unit,
    private val onReactionLongPressed: (String, String, Boolean, LayoutCoordinates) -> Unit,
) : (LazyListScope) -> Unit {

    // The count comes from chatItems.value at the moment this runs, so a change in list length
    // shows up only once the content is invoked again.
    override fun invoke(lazyListScope: LazyListScope) {
        // With a reversed layout the footer comes first and the header last.
        if (reverseLayout) {
            // A null slot adds no item at all, so the rows then start at LazyList index 0 instead
            // of 1.
            footer?.let {
                // No key is given, so LazyList keys this item by its position.
                lazyListScope.item {
                    it()
                }
            }
        } else {
            // Example with three messages and both slots set: header at index 0, rows at 1 to 3,
            // footer at 4; reversed, footer is at 0 and header at 4.
            header?.let {
                lazyListScope.item {
                    it()
                }
            }
        }

        // Keys come from item keys, so rows keep their state when messages shift. Keys must be
        // unique, because LazyList throws on a repeated key.
        lazyListScope.items(
            count = chatItems.value.size,
            key = { chatItems.value[it].key },
            itemContent = ThreadChatItemContent(
                avatarBorderColor = avatarBorderColor,
                avatarBackgroundColor = avatarBackgroundColor,
                avatarImagePadding = avatarImagePadding,
                senderNameColor = senderNameColor,
                senderNameTextStyle = senderNameTextStyle,
                textStyle = textStyle,
                reactionSelectionColor = reactionSelectionColor,
                onAnnotatedTextClick = onAnnotatedTextClick,
                styleAnnotatedText = styleAnnotatedText,
                onChatItemClick = onChatItemClick,
                onChatItemLongClick = onChatItemLongClick,
                onChatItemDoubleTap = onChatItemDoubleTap,
                onChatItemAvatarClick = onChatItemAvatarClick,
                onChatItemTimestampClick = onChatItemTimestampClick,
                onAddReactionPressed = onAddReactionPressed,
                onReactionPressed = onReactionPressed,
                onReactionLongPressed = onReactionLongPressed,
                chatItems = chatItems,
            ),
        )

        // Mirrors the opening branch, so header and footer always sit on opposite sides of the
        // rows and each appears at most once.
        if (reverseLayout) {
            header?.let {
                lazyListScope.item {
                    it()
                }
            }
        } else {
            // The slot lambda runs inside the item's content, so it composes only when LazyList
            // lays out that item, not during this call.
            footer?.let {
                lazyListScope.item {
                    it()
                }
            }
        }
    }
}
