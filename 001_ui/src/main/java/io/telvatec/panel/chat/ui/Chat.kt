/*
 * Binds a ChatViewModel's flows to a lazy chat list, a scroll badge and a context menu drawn
 * beside them. The items, the scroll request and the unread flag are collected as Compose state,
 * and one LazyListState is shared by the paging checks, the scroll-to-key effect, the
 * visible-range reporter and the badge. The outer Box writes its width and window coordinates into
 * remembered state that the menu dialog reads, so the menu gets null coordinates until the Box has
 * first been positioned. The styling slots and callbacks go to the list content, and the drawing
 * slots go to the menu as well, so both draw an item from the same inputs.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment
import androidx.compose.ui.Alignment as UiAlignment

/**
 * Shows a [ChatViewModel]'s items as a chat list: own messages at the end, bubble shapes from
 * [chatBubbleShapeProvider], pages asked for at the edges and requested keys scrolled to as in
 * [Thread], the visible keys reported to [ChatViewModel.onMessagesRendered], a scroll badge while
 * there are unread messages, and the context menu that [ChatScope.showContextMenu] opens.
 */
@Composable
fun <T : Any> Chat(
    chatViewModel: ChatViewModel<T>,
    chatScope: ChatScope,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    reverseLayout: Boolean = false,
    chatBubbleShapeProvider: ChatBubbleShapeProvider = SonarChatBubbleShapeProvider(),
    itemAnimationSpec: @Composable (String, ChatItemUiState) -> FiniteAnimationSpec<IntOffset> =
        { _, _ -> spring(visibilityThreshold = IntOffset.VisibilityThreshold) },
    horizontalAlignment: (String, ChatItemUiState) -> Alignment.Horizontal = SideAlignment::invoke,
    verticalAlignment: (String, ChatItemUiState) -> Alignment.Vertical = ChatItemAlignment::invoke,
    chatBubbleBorderColor: @Composable (String, ChatItemUiState) -> Color = ChatBubbleBorder::invoke,
    avatarBorderColor: @Composable (String, ChatItemUiState) -> Color = ::AvatarBorderColor,
    avatarBackgroundColor: @Composable (String, ChatItemUiState) -> Color = ::AvatarBackgroundColor,
    avatarImagePadding: @Composable (String, ChatItemUiState) -> Dp = ::AvatarImagePadding,
    avatarShape: @Composable (String, ChatItemUiState) -> Shape = { _, _ -> CircleShape },
    showAvatarSpace: @Composable (String, ChatItemUiState) -> Boolean = IsNotFromSelf::invoke,
    senderNameColor: @Composable (String, ChatItemUiState) -> Color = PrimaryColor::invoke,
    senderNameTextStyle: @Composable (String, ChatItemUiState) -> TextStyle = ::SenderNameTextStyle,
    chatBubbleColor: @Composable (String, ChatItemUiState) -> Color = ChatBubbleColor::invoke,
    infoItemShowDivider: @Composable (String, ChatItemUiState) -> Boolean = ChatItemPredicate::invoke,
    reactionCounterShapeProvider: @Composable (Int) -> Shape = ChatItemShape,
    onChatItemClick: (String, ChatItemUiState, LayoutCoordinates?) -> Unit = { _, _, _ -> },
    onChatItemAvatarClick: (String) -> Unit = {},
    onChatItemTimestampClick: (String) -> Unit = {},
    onChatItemStatusClick: (String) -> Unit = {},
    onChatItemLongClick: (String, ChatItemUiState, LayoutCoordinates?) -> Unit = { _, _, _ -> },
    onChatItemDoubleTap: (String, ChatItemUiState, LayoutCoordinates?) -> Unit = { _, _, _ -> },
    showAvatar: @Composable (String, ChatItemUiState) -> Boolean = IsLastFromOther::invoke,
    onReactionPressed: (String, String, Boolean, LayoutCoordinates?) -> Unit = { _, _, _, _ -> },
    onReactionLongPressed: (String, String, Boolean, LayoutCoordinates?) -> Unit = { _, _, _, _ -> },
    // Unspecified keeps the caption style's own colour, as Thread's timestamps have it.
    timestampTextColor: @Composable (String, ChatItemUiState) -> Color = { _, _ -> Color.Unspecified },
    onAnnotatedTextClick: (String, String) -> Unit = { _, _ -> },
    styleAnnotatedText: (String, String) -> SpanStyle = { _, _ -> SpanStyle() },
    mediaItemFooterBackgroundColor: @Composable (String, ChatItemUiState) -> Color = { _, _ -> MaterialTheme.colors.surface },
    mediaItemFirstLineTextStyle: @Composable (String, ChatItemUiState) -> TextStyle = ChatItemTitleStyle,
    mediaItemSecondLineTextStyle: @Composable (String, ChatItemUiState) -> TextStyle = ChatItemBodyStyle,
    mediaItemSourceTextStyle: @Composable (String, ChatItemUiState) -> TextStyle = ChatItemCaptionStyle,
    onChatItemPhotoClick: (String, Any) -> Unit = { _, _ -> },
    groupActiveMembersIcon: Int = 0,
    groupActiveMembersColor: Color = MaterialTheme.colors.primary,
    onGroupCallAvatarClick: (String, String) -> Unit = { _, _ -> },
    onGroupCallOverflowClick: (String) -> Unit = {},
    onInfoItemTrailingIconClick: (String) -> Unit = {},
    onInfoItemClick: (String) -> Unit = {},
    chatContentItemContent: @Composable (String) -> Unit = {},
    reactionSelectionColor: @Composable (String, ChatItemUiState) -> Color = ReactionSelectionColor::invoke,
    showSenderName: @Composable (String, ChatItemUiState) -> Boolean = ShowSenderName::invoke,
    onAddReactionPressed: (String, LayoutCoordinates?) -> Unit = { _, _ -> },
) {
    // The one scroll state that the list, the edge checks, both effects and the badge all read and
    // drive, so a scroll made by any of them is seen by the others.
    val listState = rememberLazyListState()
    // Tied to this composition, so anything the badge launches in it is cancelled when Chat leaves
    // the composition.
    val coroutineScope = rememberCoroutineScope()
    // Read once per composition and shared by the width handler and the menu, so both convert
    // pixels with the same density.
    val density = LocalDensity.current
    // The chat takes no padding: list, badge and menu all use none.
    val contentPadding = PaddingValues(0.dp)
    // Kept as a State object as well as being delegated below, because the list content and the
    // rendered-keys collector are given the State itself. They then read whatever list is current
    // when they run, not a copy taken at composition. Until the flow first emits, the list is
    // empty.
    val chatItemsState = chatViewModel.chatItems.collectAsState(initial = listOf())
    // Reading through the delegate subscribes this composition, so each new list re-runs the
    // paging checks below.
    val chatItems by chatItemsState
    // Null until a request arrives; a null key matches no item because keys are non-null Strings.
    val scrollToKey by chatViewModel.scrollToKey.collectAsState(initial = null)
    // Kept as a State object rather than delegated because the same object is handed to the badge,
    // which can then read the flag itself.
    val hasNewUnreadMessages = chatViewModel.hasNewUnreadMessages.collectAsState(initial = false)
    // Where the chat sits and how wide it is, for placing the context menu over it.
    val chatWidth = remember { mutableStateOf(0.dp) }
    // Null until the Box below is first positioned on screen.
    val chatCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Scroll requests and pages follow Thread's rules: the index waits for the key's item to load,
    // and a page is asked for once each time its edge is reached while not fetching.
    val scrollToIndex by remember(scrollToKey) {
        // remember(scrollToKey) builds a new derived state for each request, and reading chatItems
        // inside it makes it recompute when the list changes. For keys [a, b, c], a request for
        // "c" gives index 2, while a request for "d" gives -1 and so null. It stays null until a
        // later page brings "d" in.
        derivedStateOf { chatItems.indexOfFirst { it.key == scrollToKey }.takeIf { it >= 0 } }
    }
    // derivedStateOf makes Chat recompose only when the boolean flips, not on every scroll offset.
    // Keying on reverseLayout rebuilds the check when the direction changes.
    val reachedTop by remember(reverseLayout) { derivedStateOf { hasReachedTop(listState, reverseLayout) } }
    // Built the same way as reachedTop, for the other edge.
    val reachedBottom by remember(reverseLayout) { derivedStateOf { hasReachedBottom(listState, reverseLayout) } }
    // "Next" lies at the top of a normal list and at the bottom of a reversed one. An empty list
    // is excluded because it would count as being at both edges at once and ask for both pages.
    val shouldPaginateNext = chatItems.isNotEmpty() && (if (reverseLayout) reachedBottom else reachedTop) &&
        chatViewModel.hasNext() && !chatViewModel.isFetchingNext
    // The mirror of shouldPaginateNext: the bottom edge in a normal list, the top edge in a
    // reversed one.
    val shouldPaginatePrevious = chatItems.isNotEmpty() && (if (reverseLayout) reachedTop else reachedBottom) &&
        chatViewModel.hasPrevious() && !chatViewModel.isFetchingPrevious

    // Restarts whenever the resolved index changes; a null index does nothing.
    LaunchedEffect(scrollToIndex) {
        // If the index changes while scrollToItem is suspended, this run is cancelled before
        // onScrolledToKey, and the new run handles the newer request.
        scrollToIndex?.let {
            // Jumps without animation, so the key's item is placed at once even when it is far
            // from the current position.
            listState.scrollToItem(it)
            // Only after the scroll, so the view model may clear the request.
            chatViewModel.onScrolledToKey(scrollToKey!!)
        }
    }
    // The key is the boolean, so a page is asked for only when the value turns true. If it turns
    // false and then true again, for example because a fetch starts and ends while the edge is
    // still reached, the next page is asked for again.
    LaunchedEffect(shouldPaginateNext) {
        // The restart when the value turns false takes this branch's else path and does nothing.
        if (shouldPaginateNext) chatViewModel.onNextPage()
    }
    // Follows the same rule as the next-page effect, for the opposite edge.
    LaunchedEffect(shouldPaginatePrevious) {
        // Skipped when the value has just turned false.
        if (shouldPaginatePrevious) chatViewModel.onPreviousPage()
    }
    // Each change of the visible range reports the keys of the items in it.
    LaunchedEffect(listState) {
        // Keyed on listState, so collection starts once and runs as long as the composition does.
        // snapshotFlow emits each time the range it reads changes, and the collector is given
        // chatItemsState so that it looks up keys in the items that are current at that moment.
        snapshotFlow(ChatListRange(listState)).collect(ChatItemsRenderedCollector(chatViewModel, chatItemsState))
    }

    // The Box's size feeds chatWidth, converted with the captured density. Its window position
    // feeds chatCoordinates. The menu dialog reads both of these values.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged(ChatWidthChangeHandler(density, chatWidth))
            .onGloballyPositioned(ChatCoordinatesChangeHandler(chatCoordinates)),
    ) {
        // Fills the Box so that blank space below short content still takes the dismiss tap.
        // Items, header and footer come from ChatLazyColumnContent, which is given the same
        // listState-driven items State.
        LazyColumn(
            // A tap on blank space, shown without a ripple, closes an open context menu.
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = ChatBlankSpaceClickHandler(DismissContextMenuAction(chatScope)),
                ),
            state = listState,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            content = ChatLazyColumnContent(
                reverseLayout = reverseLayout,
                footer = footer,
                header = header,
                chatItemsDelegate = chatItemsState,
                chatBubbleShapeProvider = chatBubbleShapeProvider,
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
                // As the context menu passes it on: an ARGB Long.
                groupActiveMembersColor = groupActiveMembersColor.toArgb().toLong(),
                onGroupCallAvatarClick = onGroupCallAvatarClick,
                onGroupCallOverflowClick = onGroupCallOverflowClick,
                onInfoItemTrailingIconClick = onInfoItemTrailingIconClick,
                onInfoItemClick = onInfoItemClick,
                chatContentItemContent = chatContentItemContent,
                reactionSelectionColor = reactionSelectionColor,
                showSenderName = showSenderName,
                onAddReactionPressed = onAddReactionPressed,
            ),
        )
        // Composed after the list inside the Box, so it draws on top of it at the bottom end. It
        // animates in and out as the unread flag changes.
        AnimatedVisibility(
            visible = hasNewUnreadMessages.value,
            modifier = Modifier.align(UiAlignment.BottomEnd),
        ) {
            // ScrollBadgeBox is built from the shared padding, scope, list state and flag, then
            // invoked with this AnimatedVisibilityScope as its receiver.
            ScrollBadgeBox(contentPadding, coroutineScope, listState, hasNewUnreadMessages)(this)
        }
    }

    // Composed outside the Box and on every pass. It reads chatCoordinates.value and
    // chatWidth.value here, so it recomposes once the layout callbacks update them. It takes
    // groupActiveMembersColor as a Color, whereas the list content takes the ARGB Long made from
    // it.
    ChatContextMenuDialog(
        scope = chatScope,
        chatCoordinates = chatCoordinates.value,
        showName = showSenderName,
        showAvatarSpace = showAvatarSpace,
        showAvatar = showAvatar,
        density = density,
        // Fixed: no status-bar inset is taken off the item's position.
        paddingStatusBar = 0f,
        chatWidth = chatWidth.value,
        contentPadding = contentPadding,
        chatBubbleShapeProvider = chatBubbleShapeProvider,
        chatBubbleColor = chatBubbleColor,
        chatBubbleBorderColor = chatBubbleBorderColor,
        avatarBorderColor = avatarBorderColor,
        avatarBackgroundColor = avatarBackgroundColor,
        avatarImagePadding = avatarImagePadding,
        avatarShape = avatarShape,
        timestampTextColor = timestampTextColor,
        senderNameColor = senderNameColor,
        horizontalAlignment = horizontalAlignment,
        verticalAlignment = verticalAlignment,
        groupActiveMembersColor = groupActiveMembersColor,
        reactionCounterShapeProvider = reactionCounterShapeProvider,
        styleAnnotatedText = styleAnnotatedText,
        reactionSelectionColor = reactionSelectionColor,
    )
}
