/*
 * Builds the lazy-list item renderer for a thread: the returned lambda looks up the message at the
 * given index and draws it with ThreadTextItem. Each optional style callback is called with the
 * message's key and the message itself. When a callback is absent, a fixed default or a
 * MaterialTheme default is used instead. Event callbacks are passed through unchanged. The only
 * exceptions are the annotated-text click and style callbacks, which are wrapped so the message
 * key fills their tag argument. Reading chatItems.value inside the composable lambda makes Compose
 * recompose the item when the state's list changes.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.ChatTextItemUiState
import io.telvatec.ui.chat.components.items.thread.ThreadTextItem

/**
 * The reaction selection colour is the only style callback that is not nullable, so every item
 * must supply one.
 */
internal fun ThreadChatItemContent(
    avatarBorderColor: (@Composable (key: String, message: ChatItemUiState) -> Color)?,
    avatarBackgroundColor: (@Composable (key: String, message: ChatItemUiState) -> Color)?,
    avatarImagePadding: (@Composable (key: String, message: ChatItemUiState) -> Dp)?,
    senderNameColor: (@Composable (key: String, message: ChatItemUiState) -> Color)?,
    senderNameTextStyle: (@Composable (key: String, message: ChatItemUiState) -> TextStyle)?,
    textStyle: (@Composable (key: String, message: ChatItemUiState) -> TextStyle)?,
    reactionSelectionColor: (@Composable (key: String, message: ChatItemUiState) -> Color),
    onAnnotatedTextClick: ((tag: String, annotation: String) -> Unit)?,
    styleAnnotatedText: ((tag: String, annotation: String) -> SpanStyle)?,
    onChatItemClick: (String, LayoutCoordinates) -> Unit,
    onChatItemLongClick: (String, LayoutCoordinates) -> Unit,
    onChatItemDoubleTap: (String, LayoutCoordinates) -> Unit,
    onChatItemAvatarClick: (String) -> Unit,
    onChatItemTimestampClick: (String) -> Unit,
    onAddReactionPressed: (String, LayoutCoordinates) -> Unit,
    onReactionPressed: (String, reactionKey: String, selected: Boolean, LayoutCoordinates) -> Unit,
    onReactionLongPressed: (String, reactionKey: String, selected: Boolean, LayoutCoordinates) -> Unit,
    chatItems: State<List<ChatTextItemUiState>>,
): @Composable (LazyItemScope.(Int) -> Unit) {
    // The index must lie within the current list; an out-of-range index throws
    // IndexOutOfBoundsException from the list lookup.
    return { index ->
        val chatItem: ChatItemUiState = chatItems.value[index]
        // The list is typed as ChatTextItemUiState, so every element takes the single branch
        // below.
        when (chatItem) {
            is ChatTextItemUiState -> {
                // Fallbacks when a callback is null: avatar border and background are passed as
                // null, padding becomes 0.dp, the sender name uses the primary colour with bold
                // body2, and the body uses body1 in onBackground at 16sp with 21sp line height.
                ThreadTextItem(
                    message = chatItem,
                    avatarBorderColor = avatarBorderColor?.invoke(chatItem.key, chatItem),
                    avatarBackgroundColor = avatarBackgroundColor?.invoke(chatItem.key, chatItem),
                    avatarImagePadding = avatarImagePadding?.invoke(chatItem.key, chatItem) ?: 0.dp,
                    senderNameColor = senderNameColor?.invoke(chatItem.key, chatItem)
                        ?: MaterialTheme.colors.primary,
                    senderNameTextStyle = senderNameTextStyle?.invoke(chatItem.key, chatItem)
                        ?: MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    textStyle = textStyle?.invoke(chatItem.key, chatItem)
                        ?: MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 16.sp,
                        lineHeight = 21.sp
                    ),
                    reactionSelectionColor = reactionSelectionColor.invoke(chatItem.key, chatItem),
                    onChatItemClick = onChatItemClick,
                    onChatItemLongClick = onChatItemLongClick,
                    onChatItemDoubleTap = onChatItemDoubleTap,
                    onChatItemAvatarClick = onChatItemAvatarClick,
                    onChatItemTimestampClick = onChatItemTimestampClick,
                    onAnnotatedTextClick = onAnnotatedTextClick
                        ?.let { ThreadAnnotatedTextClick(it, chatItem) },
                    styleAnnotatedText = styleAnnotatedText?.let { ThreadAnnotatedTextStyle(it, chatItem) },
                    onAddReactionPressed = onAddReactionPressed,
                    onReactionPressed = onReactionPressed,
                    onReactionLongPressed = onReactionLongPressed,
                )
            }
        }
    }
}

// Binds the item's key to the annotated text click callback.
private fun ThreadAnnotatedTextClick(
    uiEvent: (tag: String, annotation: String) -> Unit,
    message: ChatTextItemUiState,
): (annotation: String) -> Unit {
    // The tag slot receives the message key, not an annotation tag; for key "m1" and annotation
    // "u", this calls uiEvent("m1", "u").
    return { annotation -> uiEvent(message.key, annotation) }
}

// Binds the item's key to the annotated text styling callback.
private fun ThreadAnnotatedTextStyle(
    uiValue: (tag: String, annotation: String) -> SpanStyle,
    message: ChatTextItemUiState,
): @Composable (annotation: String) -> SpanStyle {
    // Same key binding as the click wrapper, e.g. key "m1" and annotation "u" call uiValue("m1",
    // "u"); the returned lambda is composable although uiValue itself is not.
    return { annotation -> uiValue(message.key, annotation) }
}
