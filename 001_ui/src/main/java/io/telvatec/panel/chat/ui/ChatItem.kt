/*
 * Turns one ChatItemUiState into a drawn row. The `when` below dispatches on the item's concrete
 * type, and for a text message it resolves every composable slot during this composition by
 * calling it with the item's key and the item. The results become plain colours, shapes, styles
 * and booleans for TextItem. Callbacks are wrapped in lambdas that close over the key and item, so
 * TextItem only passes on what it knows itself: layout coordinates, a reaction and whether the
 * user chose it, or an annotation. Parameters that TextItem takes nothing from are accepted but
 * never read here.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.ChatTextItemUiState
import io.telvatec.ui.chat.components.items.TextItem
import io.telvatec.ui.chat.components.items.Alignment as ItemAlignment
import androidx.compose.ui.Alignment as UiAlignment

/**
 * Draws one chat list item: asks each slot with the item's key and hands every callback the key.
 * The parameters are those ChatItemsItemContent keeps for all rows; the media, group-call, info,
 * status and content ones belong to item kinds that the text item does not use.
 */
@Composable
internal fun ChatItem(
    chatItem: ChatItemUiState,
    horizontalAlignment: (key: String, chatItem: ChatItemUiState) -> ItemAlignment.Horizontal,
    verticalAlignment: (key: String, chatItem: ChatItemUiState) -> ItemAlignment.Vertical,
    chatBubbleBorderColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    chatBubbleShape: Shape,
    avatarBorderColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    avatarBackgroundColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    avatarImagePadding: @Composable (key: String, chatItem: ChatItemUiState) -> Dp,
    avatarShape: @Composable (key: String, chatItem: ChatItemUiState) -> Shape,
    showAvatarSpace: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    senderNameColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    senderNameTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    chatBubbleColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    infoItemShowDivider: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    reactionCounterShapeProvider: @Composable (maxReactions: Int) -> Shape,
    onChatItemClick: (key: String, chatItem: ChatItemUiState, layoutCoordinates: LayoutCoordinates?) -> Unit,
    onChatItemAvatarClick: (authorId: String) -> Unit,
    onChatItemTimestampClick: (key: String) -> Unit,
    onChatItemStatusClick: (key: String) -> Unit,
    onChatItemLongClick: (key: String, chatItem: ChatItemUiState, layoutCoordinates: LayoutCoordinates?) -> Unit,
    onChatItemDoubleTap: (key: String, chatItem: ChatItemUiState, layoutCoordinates: LayoutCoordinates?) -> Unit,
    showAvatar: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    onReactionPressed: (key: String, reaction: String, canDeleteReaction: Boolean, layoutCoordinates: LayoutCoordinates?) -> Unit,
    onReactionLongPressed: (key: String, reaction: String, canDeleteReaction: Boolean, layoutCoordinates: LayoutCoordinates?) -> Unit,
    timestampTextColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    onAnnotatedTextClick: (itemKey: String, linkAnnotationTag: String) -> Unit,
    styleAnnotatedText: (tag: String, text: String) -> SpanStyle?,
    mediaItemFooterBackgroundColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    mediaItemFirstLineTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    mediaItemSecondLineTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    mediaItemSourceTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    onChatItemPhotoClick: (key: String, imageUri: Any) -> Unit,
    groupActiveMembersIcon: Int,
    groupActiveMembersColor: Long,
    onGroupCallAvatarClick: (key: String, authorId: String) -> Unit,
    onGroupCallOverflowClick: (key: String) -> Unit,
    onInfoItemTrailingIconClick: (key: String) -> Unit,
    onInfoItemClick: (key: String) -> Unit,
    chatContentItemContent: @Composable (key: String) -> Unit,
    reactionSelectionColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    showSenderName: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    onAddReactionPressed: (key: String, layoutCoordinates: LayoutCoordinates?) -> Unit,
) {
    // Read once and captured by every slot call and callback closure, so all of them see the same
    // key. The avatar click is called with this item key. The reaction-counter provider gets the
    // number of distinct reactions, not a count of people. With null reactionsUiState or a null
    // reactionsInfo it gets 0, and with two ReactionInfo entries it gets 2, whatever their counts
    // are.
    val key = chatItem.key
    // The text item is the only kind there is; any other state draws nothing.
    when (chatItem) {
        is ChatTextItemUiState -> TextItem(
            message = chatItem,
            horizontalAlignment = horizontalAlignment(key, chatItem),
            verticalAlignment = when (verticalAlignment(key, chatItem)) {
                // Vertical is sealed and Bottom is its only case, so this `when` is exhaustive
                // without an else. Any new Vertical case will stop this from compiling until it is
                // mapped to a Compose alignment here.
                ItemAlignment.Vertical.Bottom -> UiAlignment.Bottom
            },
            bubbleShape = chatBubbleShape,
            bubbleColor = chatBubbleColor(key, chatItem),
            bubbleBorderColor = chatBubbleBorderColor(key, chatItem),
            showAvatar = showAvatar(key, chatItem),
            showAvatarSpace = showAvatarSpace(key, chatItem),
            avatarShape = avatarShape(key, chatItem),
            avatarBorderColor = avatarBorderColor(key, chatItem),
            avatarBackgroundColor = avatarBackgroundColor(key, chatItem),
            avatarImagePadding = avatarImagePadding(key, chatItem),
            showSenderName = showSenderName(key, chatItem),
            senderNameColor = senderNameColor(key, chatItem),
            senderNameTextStyle = senderNameTextStyle(key, chatItem),
            textStyle = ChatTextStyle(key, chatItem),
            timestampTextStyle = MaterialTheme.typography.caption.copy(color = timestampTextColor(key, chatItem)),
            reactionSelectionColor = reactionSelectionColor(key, chatItem),
            reactionCounterShape = reactionCounterShapeProvider(chatItem.reactionsUiState?.reactionsInfo?.size ?: 0),
            // As in the thread, the item's key goes in the first (tag) argument.
            styleAnnotatedText = { styleAnnotatedText(key, it) },
            onAnnotatedTextClick = { onAnnotatedTextClick(key, it) },
            onClick = { onChatItemClick(key, chatItem, it) },
            onLongClick = { onChatItemLongClick(key, chatItem, it) },
            onDoubleTap = { onChatItemDoubleTap(key, chatItem, it) },
            onAvatarClick = { onChatItemAvatarClick(key) },
            onTimestampClick = { onChatItemTimestampClick(key) },
            onAddReactionPressed = { onAddReactionPressed(key, it) },
            onReactionPressed = { reaction, selected, coordinates -> onReactionPressed(key, reaction, selected, coordinates) },
            onReactionLongPressed = { reaction, selected, coordinates -> onReactionLongPressed(key, reaction, selected, coordinates) },
        )
    }
}
