/*
 * Renders one row of a lazy chat list. For a given index it reads the item and its visual
 * neighbours from the shared chat item state, asks the bubble shape provider for a shape based on
 * those neighbours, and passes the item to ChatItem inside a full-width Row. Along with the item
 * go the computed shape and every styling lambda and event callback. The class holds only
 * configuration; the list is read through State on each call, so a recomposition sees the current
 * list. The caller must supply an index that is valid for that list and must invoke this from
 * inside a LazyItemScope.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment as ItemAlignment

/**
 * Groups every per-item styling function and event callback so that one instance can be built for
 * the whole list and invoked once per index. Most lambdas take the item key and the item, which
 * lets the caller vary colours, shapes and visibility per message. reverseLayout must match the
 * list's own reverseLayout setting, because it decides which index counts as visually above or
 * below.
 */
class ChatItemsItemContent(
    private val reverseLayout: Boolean,
    private val chatBubbleShapeProvider: ChatBubbleShapeProvider,
    private val chatItems: State<List<ChatItemUiState>>,
    private val itemAnimationSpec: (@Composable (key: String, chatItem: ChatItemUiState) -> FiniteAnimationSpec<IntOffset>)?,
    private val horizontalAlignment: (key: String, chatItem: ChatItemUiState) -> ItemAlignment.Horizontal,
    private val verticalAlignment: (key: String, chatItem: ChatItemUiState) -> ItemAlignment.Vertical,
    private val chatBubbleBorderColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val avatarBorderColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val avatarBackgroundColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val avatarImagePadding: @Composable (key: String, chatItem: ChatItemUiState) -> Dp,
    private val avatarShape: @Composable (key: String, chatItem: ChatItemUiState) -> Shape,
    private val showAvatarSpace: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    private val senderNameColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val senderNameTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    private val chatBubbleColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val infoItemShowDivider: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    private val reactionCounterShapeProvider: @Composable (maxReactions: Int) -> Shape,
    private val onChatItemClick: (key: String, chatItem: ChatItemUiState, layoutCoordinates: LayoutCoordinates?) -> Unit,
    private val onChatItemAvatarClick: (authorId: String) -> Unit,
    private val onChatItemTimestampClick: (key: String) -> Unit,
    private val onChatItemStatusClick: (key: String) -> Unit,
    private val onChatItemLongClick: (key: String, chatItem: ChatItemUiState, layoutCoordinates: LayoutCoordinates?) -> Unit,
    private val onChatItemDoubleTap: (key: String, chatItem: ChatItemUiState, layoutCoordinates: LayoutCoordinates?) -> Unit,
    private val showAvatar: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    private val onReactionPressed: (key: String, reaction: String, canDeleteReaction: Boolean, layoutCoordinates: LayoutCoordinates?) -> Unit,
    private val onReactionLongPressed: (key: String, reaction: String, canDeleteReaction: Boolean, layoutCoordinates: LayoutCoordinates?) -> Unit,
    private val timestampTextColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val onAnnotatedTextClick: (itemKey: String, linkAnnotationTag: String) -> Unit,
    private val styleAnnotatedText: (tag: String, text: String) -> SpanStyle?,
    private val mediaItemFooterBackgroundColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val mediaItemFirstLineTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    private val mediaItemSecondLineTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    private val mediaItemSourceTextStyle: @Composable (key: String, chatItem: ChatItemUiState) -> TextStyle,
    private val onChatItemPhotoClick: (key: String, imageUri: Any) -> Unit,
    private val groupActiveMembersIcon: Int,
    private val groupActiveMembersColor: Long,
    private val onGroupCallAvatarClick: (key: String, authorId: String) -> Unit,
    private val onGroupCallOverflowClick: (key: String) -> Unit,
    private val onInfoItemTrailingIconClick: (key: String) -> Unit,
    private val onInfoItemClick: (key: String) -> Unit,
    private val chatContentItemContent: @Composable (key: String) -> Unit,
    private val reactionSelectionColor: @Composable (key: String, chatItem: ChatItemUiState) -> Color,
    private val showSenderName: @Composable (key: String, chatItem: ChatItemUiState) -> Boolean,
    private val onAddReactionPressed: (key: String, layoutCoordinates: LayoutCoordinates?) -> Unit
) {

    // Declared as a member extension on LazyItemScope, so a caller needs both this instance and
    // the item scope as receivers. That is typically done by calling it from an items block with
    // this object brought into scope. The OptIn covers the experimental animateItemPlacement used
    // below.
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) = with(this) {
        // Neighbouring items in visual order, used to pick the bubble shape
        val previousChatItem = if (reverseLayout) {
            // With a reversed layout, index 0 is drawn at the bottom, so the item shown above sits
            // at the next higher index. For example, with index 3 reversed, the item above is 4
            // and the item below is 2.
            chatItems.value.getOrNull(index + 1)
        } else {
            // At index 0 in normal order, getOrNull yields null, so the shape provider is told
            // there is no item above. The same applies to the last index for the item below.
            chatItems.value.getOrNull(index - 1)
        }
        val nextChatItem = if (reverseLayout) {
            // Mirrors the reversed case above: the visually lower neighbour is at the lower index,
            // and it is null when index is 0.
            chatItems.value.getOrNull(index - 1)
        } else {
            chatItems.value.getOrNull(index + 1)
        }
        // Unlike the neighbour lookups, this uses direct indexing and throws if index is outside
        // the list at the moment of composition. The caller's item count must come from the same
        // list value.
        val currentItem = chatItems.value[index]
        // The shape depends on both neighbours, so inserting or removing an adjacent item can
        // change this bubble's shape.
        val chatBubbleShape = chatBubbleShapeProvider.provideShape(
            currentItemState = currentItem,
            aboveItemState = previousChatItem,
            belowItemState = nextChatItem
        )
        // Every row fills the full width, so the bubble's horizontal position is decided inside
        // ChatItem rather than by the lazy list.
        val modifier = Modifier.fillMaxWidth().let {
            // When a custom spec factory is given, it is called as a composable with this item's
            // key and state, so each item can get its own placement animation. Otherwise the
            // library's default placement animation is used. Either way, reordering or inserting
            // items animates the rows' movement.
            itemAnimationSpec?.let { spec ->
                it.animateItemPlacement(spec(currentItem.key, currentItem))
            } ?: it.animateItemPlacement()
        }
        // The Row only places its child at the start and aligns it to the top. The
        // horizontalAlignment and verticalAlignment lambdas are not applied here; they are
        // forwarded to ChatItem.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Apart from the item itself, only chatBubbleShape is computed in this method. Every
            // other argument is forwarded unchanged from the constructor. ChatItem does not
            // receive the list, so the neighbour information reaches it only through the shape
            // chosen above.
            ChatItem(
                chatItem = currentItem,
                horizontalAlignment = horizontalAlignment,
                verticalAlignment = verticalAlignment,
                chatBubbleBorderColor = chatBubbleBorderColor,
                chatBubbleShape = chatBubbleShape,
                avatarBorderColor = avatarBorderColor,
                avatarBackgroundColor = avatarBackgroundColor,
                avatarImagePadding = avatarImagePadding,
                avatarShape = avatarShape,
                showAvatarSpace = showAvatarSpace,
                senderNameColor = senderNameColor,
                senderNameTextStyle = senderNameTextStyle,
                chatBubbleColor = chatBubbleColor,
                infoItemShowDivider = infoItemShowDivider,
                reactionCounterShapeProvider = reactionCounterShapeProvider,
                onChatItemClick = onChatItemClick,
                onChatItemAvatarClick = onChatItemAvatarClick,
                onChatItemTimestampClick = onChatItemTimestampClick,
                onChatItemStatusClick = onChatItemStatusClick,
                onChatItemLongClick = onChatItemLongClick,
                onChatItemDoubleTap = onChatItemDoubleTap,
                showAvatar = showAvatar,
                onReactionPressed = onReactionPressed,
                onReactionLongPressed = onReactionLongPressed,
                timestampTextColor = timestampTextColor,
                onAnnotatedTextClick = onAnnotatedTextClick,
                styleAnnotatedText = styleAnnotatedText,
                mediaItemFooterBackgroundColor = mediaItemFooterBackgroundColor,
                mediaItemFirstLineTextStyle = mediaItemFirstLineTextStyle,
                mediaItemSecondLineTextStyle = mediaItemSecondLineTextStyle,
                mediaItemSourceTextStyle = mediaItemSourceTextStyle,
                onChatItemPhotoClick = onChatItemPhotoClick,
                groupActiveMembersIcon = groupActiveMembersIcon,
                groupActiveMembersColor = groupActiveMembersColor,
                onGroupCallAvatarClick = onGroupCallAvatarClick,
                onGroupCallOverflowClick = onGroupCallOverflowClick,
                onInfoItemTrailingIconClick = onInfoItemTrailingIconClick,
                onInfoItemClick = onInfoItemClick,
                chatContentItemContent = chatContentItemContent,
                reactionSelectionColor = reactionSelectionColor,
                showSenderName = showSenderName,
                onAddReactionPressed = onAddReactionPressed
            )
        }
    }
}
