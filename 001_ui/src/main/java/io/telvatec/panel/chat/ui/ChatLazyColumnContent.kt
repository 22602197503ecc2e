/*
 * Fills a LazyColumn with an optional header slot, one keyed row per chat entry, and an optional
 * footer slot. The constructor only stores styling lambdas, click callbacks and the chat list
 * State. When invoke runs inside a LazyListScope, it forwards nearly all of them unchanged to a
 * single ChatItemsItemContent, which draws each row by index. The row count is read from the State
 * at that moment, and ChatItemKeyAt reads keys from the same State. reverseLayout both decides
 * which end slot is emitted first and is passed on to the row content.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment

/**
 * Header and footer are used only here, to emit the end slots. Every other parameter goes straight
 * to ChatItemsItemContent under the same name, including reverseLayout and the chat list State
 * (passed as chatItems). So a new per-row option has to be added in both constructors and in the
 * forwarding call.
 */
internal class ChatLazyColumnContent(
    private val reverseLayout: Boolean,
    private val footer: @Composable (() -> Unit)?,
    private val header: @Composable (() -> Unit)?,
    private val chatItemsDelegate: State<List<ChatItemUiState>>,
    private val chatBubbleShapeProvider: ChatBubbleShapeProvider,
    private val itemAnimationSpec: @Composable (String, ChatItemUiState) -> FiniteAnimationSpec<IntOffset>,
    private val horizontalAlignment: (String, ChatItemUiState) -> Alignment.Horizontal,
    private val verticalAlignment: (String, ChatItemUiState) -> Alignment.Vertical,
    private val chatBubbleBorderColor: @Composable (String, ChatItemUiState) -> Color,
    private val avatarBorderColor: @Composable (String, ChatItemUiState) -> Color,
    private val avatarBackgroundColor: @Composable (String, ChatItemUiState) -> Color,
    private val avatarImagePadding: @Composable (String, ChatItemUiState) -> Dp,
    private val avatarShape: @Composable (String, ChatItemUiState) -> Shape,
    private val showAvatarSpace: @Composable (String, ChatItemUiState) -> Boolean,
    private val senderNameColor: @Composable (String, ChatItemUiState) -> Color,
    private val senderNameTextStyle: @Composable (String, ChatItemUiState) -> TextStyle,
    private val chatBubbleColor: @Composable (String, ChatItemUiState) -> Color,
    private val infoItemShowDivider: @Composable (String, ChatItemUiState) -> Boolean,
    private val reactionCounterShapeProvider: @Composable (Int) -> Shape,
    private val onChatItemClick: (String, ChatItemUiState, LayoutCoordinates?) -> Unit,
    private val onChatItemAvatarClick: (String) -> Unit,
    private val onChatItemTimestampClick: (String) -> Unit,
    private val onChatItemStatusClick: (String) -> Unit,
    private val onChatItemLongClick: (String, ChatItemUiState, LayoutCoordinates?) -> Unit,
    private val onChatItemDoubleTap: (String, ChatItemUiState, LayoutCoordinates?) -> Unit,
    private val showAvatar: @Composable (String, ChatItemUiState) -> Boolean,
    private val onReactionPressed: (String, String, Boolean, LayoutCoordinates?) -> Unit,
    private val onReactionLongPressed: (String, String, Boolean, LayoutCoordinates?) -> Unit,
    private val timestampTextColor: @Composable (String, ChatItemUiState) -> Color,
    private val onAnnotatedTextClick: (String, String) -> Unit,
    private val styleAnnotatedText: (String, String) -> SpanStyle,
    private val mediaItemFooterBackgroundColor: @Composable (String, ChatItemUiState) -> Color,
    private val mediaItemFirstLineTextStyle: @Composable (String, ChatItemUiState) -> TextStyle,
    private val mediaItemSecondLineTextStyle: @Composable (String, ChatItemUiState) -> TextStyle,
    private val mediaItemSourceTextStyle: @Composable (String, ChatItemUiState) -> TextStyle,
    private val onChatItemPhotoClick: (String, Any) -> Unit,
    private val groupActiveMembersIcon: Int,
    private val groupActiveMembersColor: Long,
    private val onGroupCallAvatarClick: (String, String) -> Unit,
    private val onGroupCallOverflowClick: (String) -> Unit,
    private val onInfoItemTrailingIconClick: (String) -> Unit,
    private val onInfoItemClick: (String) -> Unit,
    private val chatContentItemContent: @Composable (String) -> Unit,
    private val reactionSelectionColor: @Composable (String, ChatItemUiState) -> Color,
    private val showSenderName: @Composable (String, ChatItemUiState) -> Boolean,
    private val onAddReactionPressed: (String, LayoutCoordinates?) -> Unit,
) : (LazyListScope) -> Unit {

    // Emits entries in a fixed order, and lazy-list indices count the end slots too. Example: with
    // header and footer both set and three chat entries, a normal layout emits header, rows 0 to
    // 2, then footer. That makes five entries, with chat entry 0 at list index 1. Reversed, it
    // emits footer, the three rows, then header. A fresh ChatItemsItemContent is built on every
    // call, and the row count is the list size at the moment of that call.
    override fun invoke(scope: LazyListScope) {
        // with(scope) makes item and items resolve against the LazyListScope receiver; they only
        // register entries, which the lazy list composes later while measuring.
        with(scope) {
            // In reverse layout the footer is emitted first and the header last.
            if (reverseLayout) {
                // A null slot emits nothing at all, so in reverse layout without a footer the
                // first chat row becomes list index 0 instead of 1.
                footer?.let { footer ->
                    item {
                        // The slot is called inside the item lambda, so it is composed as a lazy
                        // item only when the list lays out that position near the viewport.
                        footer()
                    }
                }
            } else {
                // Same null rule as the footer: no header means no extra entry and no index offset
                // for the chat rows.
                header?.let { header ->
                    item {
                        header()
                    }
                }
            }

            // One row content serves every item; it reads the current list from the State.
            val rowContent = ChatItemsItemContent(
                reverseLayout = reverseLayout,
                chatBubbleShapeProvider = chatBubbleShapeProvider,
                chatItems = chatItemsDelegate,
                itemAnimationSpec = itemAnimationSpec,
                horizontalAlignment = horizontalAlignment,
                verticalAlignment = verticalAlignment,
                chatBubbleBorderColor = chatBubbleBorderColor,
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
                onAddReactionPressed = onAddReactionPressed,
            )
            // LazyColumn throws on duplicate keys, so ChatItemKeyAt must yield a distinct key per
            // chat entry. It receives the State rather than a copied list, so key lookups read the
            // same list the count was taken from. ChatItemsItemContent's invoke extends
            // LazyItemScope, hence the with().
            items(
                count = chatItemsDelegate.value.size,
                key = ChatItemKeyAt(chatItemsDelegate),
                itemContent = { index -> with(rowContent) { invoke(index) } },
            )

            // The closing slot mirrors the opening one, so header and footer are each emitted at
            // most once, at the end the flag selects. Changing only one of the two branches would
            // show a slot twice or drop it.
            if (reverseLayout) {
                header?.let { header ->
                    item {
                        header()
                    }
                }
            } else {
                // In a normal layout the footer follows the last chat row.
                footer?.let { footer ->
                    item {
                        footer()
                    }
                }
            }
        }
    }
}
