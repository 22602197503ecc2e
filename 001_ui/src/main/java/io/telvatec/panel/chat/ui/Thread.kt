/*
 * Shows a view model's thread items in a LazyColumn and drives paging and scrolling from how far
 * the list has been scrolled. The composable collects the threadItems and scrollToKey flows. It
 * derives whether the list is near either edge through hasReachedTop and hasReachedBottom, and
 * asks the view model for the next or previous page when an edge is near. It scrolls to index 0
 * when the first item's key changes, and scrolls to an explicit key, then reports it through
 * onScrolledToKey. Row rendering goes to ThreadLazyColumnContent, with null callbacks replaced by
 * no-ops.
 */
package io.telvatec.panel.chat.ui

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.common.components.extensions.lastVisibleItemIndex

/**
 * The "next" page is fetched at the top edge in normal layout and at the bottom edge when
 * reverseLayout is true; "previous" is the opposite edge.
 */
@Composable
fun <T> Thread(
    threadViewModel: ThreadViewModel<T>,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    avatarBorderColor: (@Composable ((String, ChatItemUiState) -> Color))? = { _, _ -> Color.Unspecified },
    avatarBackgroundColor: (@Composable ((String, ChatItemUiState) -> Color))? = { _, _ -> Color.Unspecified },
    avatarImagePadding: (@Composable ((String, ChatItemUiState) -> Dp))? = { _, _ -> 0.dp },
    reactionSelectionColor: (@Composable ((String, ChatItemUiState) -> Color))? = { _, _ -> Color.Unspecified },
    senderNameColor: (@Composable ((String, ChatItemUiState) -> Color))? = { _, _ -> Color.Unspecified },
    senderNameTextStyle: (@Composable ((String, ChatItemUiState) -> TextStyle))? = { _, _ -> TextStyle.Default },
    textStyle: (@Composable ((String, ChatItemUiState) -> TextStyle))? = { _, _ -> TextStyle.Default },
    reverseLayout: Boolean = false,
    autoScroll: Boolean = true,
    autoScrollFirstVisibleIndex: Int = 0,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onChatBlankSpaceClick: (() -> Unit)? = null,
    onChatItemClick: ((String, LayoutCoordinates) -> Unit)? = null,
    onChatItemLongClick: ((String, LayoutCoordinates) -> Unit)? = null,
    onChatItemAvatarClick: ((String) -> Unit)? = null,
    onChatItemTimestampClick: ((String) -> Unit)? = null,
    onChatItemDoubleTap: ((String, LayoutCoordinates) -> Unit)? = null,
    onAddReactionPressed: ((String, LayoutCoordinates) -> Unit)? = null,
    onReactionPressed: ((String, String, Boolean, LayoutCoordinates) -> Unit)? = null,
    onReactionLongPressed: ((String, String, Boolean, LayoutCoordinates) -> Unit)? = null,
    onAnnotatedTextClick: ((String, String) -> Unit)? = null,
    styleAnnotatedText: ((String, String) -> SpanStyle)? = null,
) {
    val listState = rememberLazyListState()
    // Starts empty, so chatIsNotEmpty blocks pagination and auto-scroll until the first emission.
    // The list content takes the State itself; its rows read the current items from it.
    val chatItemsState = threadViewModel.threadItems.collectAsState(initial = listOf())
    val chatItems by chatItemsState
    // Null until the view model emits, so the explicit-scroll effect below stays idle at first.
    val scrollToKey by threadViewModel.scrollToKey.collectAsState(initial = null)

    // Gives the position of the first item whose key equals scrollToKey, or null when none
    // matches. With keys [a, b, c], key b gives 1 and key z gives null.
    val scrollToIndex by remember(scrollToKey) {
        derivedStateOf {
            val index = chatItems.indexOfFirst { item -> item.key == scrollToKey }
            if (index >= 0) {
                index
            } else {
                null
            }
        }
    }
    // Both edge flags read the list state's layout, so they update as the user scrolls without
    // recomputing in every frame of this body.
    val reachedTop by remember {
        derivedStateOf { hasReachedTop(listState, reverseLayout) }
    }
    val reachedBottom by remember {
        derivedStateOf { hasReachedBottom(listState, reverseLayout) }
    }
    val chatIsNotEmpty by remember {
        derivedStateOf {
            chatItems.isNotEmpty()
        }
    }

    val chatInteractionSource = remember { MutableInteractionSource() }
    // hasNext() is called again on each recomposition, so the paging flags reflect whatever the
    // view model reports at that time.
    val hasNext = threadViewModel.hasNext()
    val isFetchingNext = threadViewModel.isFetchingNext
    // With reverseLayout the newest end sits at the bottom of the screen, so the edge that loads
    // the next page moves there.
    val hasReachedNext = if (reverseLayout) reachedBottom else reachedTop
    val shouldPaginateNext =
        chatIsNotEmpty && hasReachedNext && hasNext && !isFetchingNext

    val hasPrevious = threadViewModel.hasPrevious()
    val hasReachedPrevious = if (reverseLayout) reachedTop else reachedBottom
    val isFetchingPrevious = threadViewModel.isFetchingPrevious
    val shouldPaginatePrevious =
        chatIsNotEmpty && hasReachedPrevious && hasPrevious && !isFetchingPrevious

    // Keying on the first item's key rebuilds the auto-scroll check whenever an item is added at
    // or removed from the start of the list.
    val firstKey = chatItems.firstOrNull()?.key
    // With autoScrollFirstVisibleIndex 0, auto-scroll applies only while the first visible index
    // is 0 or 1, so a user who has scrolled further away stays put.
    val shouldAutoScroll by remember(firstKey) {
        derivedStateOf {
            autoScroll && listState.firstVisibleItemIndex <= autoScrollFirstVisibleIndex + 1
        }
    }

    // Runs once per distinct first key, including the first load that replaces the empty initial
    // list.
    LaunchedEffect(firstKey) {
        if (shouldAutoScroll && chatIsNotEmpty) {
            if (DebugUtils.loggingEnabled) Log.d(DebugUtils.TAG, "New first item, scrolling to item index 0")
            listState.scrollToItem(0)
        }
    }

    // Re-runs whenever the matched index changes. After scrolling, it tells the view model the key
    // was handled, and the view model may then clear scrollToKey.
    LaunchedEffect(scrollToIndex) {
        if (scrollToIndex != null && chatItems.isNotEmpty()) {
            if (DebugUtils.loggingEnabled) Log.d(DebugUtils.TAG, "Found explicit scroll to index $scrollToIndex")
            // Non-null here because the check above passed; the index came from a key match.
            listState.scrollToItem(scrollToIndex!!)
            threadViewModel.onScrolledToKey(scrollToKey!!)
        }
    }

    // Keyed on the boolean, so a page is requested only when the flag turns true. While
    // isFetchingNext is true the flag drops to false. If the list is still at the edge after the
    // fetch, the flag becomes true again and the next page is requested.
    LaunchedEffect(shouldPaginateNext) {
        if (shouldPaginateNext) {
            if (DebugUtils.loggingEnabled) Log.d(
                DebugUtils.TAG,
                "Paginating next page {itemCount=${chatItems.size}, firstVisibleIndex=${listState.firstVisibleItemIndex}}"
            )
            threadViewModel.onNextPage()
        }
    }

    // Same one-shot behaviour as the next-page effect, for the opposite edge.
    LaunchedEffect(shouldPaginatePrevious) {
        if (shouldPaginatePrevious) {
            if (DebugUtils.loggingEnabled) Log.d(
                DebugUtils.TAG,
                "Paginating previous page {itemCount=${chatItems.size}, firstVisibleIndex=${listState.firstVisibleItemIndex}}"
            )
            threadViewModel.onPreviousPage()
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The blank-space click uses no ripple and is attached only when onChatBlankSpaceClick is
        // given. With a null callback the plain Modifier is used and no click handling is added.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    onChatBlankSpaceClick?.let {
                        Modifier.clickable(
                            interactionSource = chatInteractionSource,
                            indication = null,
                            onClick = { it() }
                        )
                    } ?: Modifier
                ),
            state = listState,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalArrangement = Arrangement.spacedBy(
                space = 0.dp,
                alignment = Alignment.Top
            ),
            content = ThreadLazyColumnContent(
                reverseLayout = reverseLayout,
                footer = footer,
                header = header,
                chatItems = chatItemsState,
                avatarBorderColor = avatarBorderColor,
                avatarBackgroundColor = avatarBackgroundColor,
                avatarImagePadding = avatarImagePadding,
                senderNameColor = senderNameColor,
                senderNameTextStyle = senderNameTextStyle,
                textStyle = textStyle,
                // Null slots and callbacks fall back to the defaults and to doing nothing.
                reactionSelectionColor = reactionSelectionColor ?: { _, _ -> Color.Unspecified },
                onAnnotatedTextClick = onAnnotatedTextClick,
                styleAnnotatedText = styleAnnotatedText,
                onChatItemClick = onChatItemClick ?: { _, _ -> },
                onChatItemLongClick = onChatItemLongClick ?: { _, _ -> },
                onChatItemDoubleTap = onChatItemDoubleTap ?: { _, _ -> },
                onChatItemAvatarClick = onChatItemAvatarClick ?: {},
                onChatItemTimestampClick = onChatItemTimestampClick ?: {},
                onAddReactionPressed = onAddReactionPressed ?: { _, _ -> },
                onReactionPressed = onReactionPressed ?: { _, _, _, _ -> },
                onReactionLongPressed = onReactionLongPressed ?: { _, _, _, _ -> },
            )
        )
    }
}

/**
 * Tells whether the bottom of the screen is within reach of its end of the list. An empty list is
 * never at an edge. In reversed layout the bottom shows the start, so any first visible index of 2
 * or less counts. Otherwise the last visible index is the first visible index plus the visible
 * count minus one. With 20 items, first visible 15 and 5 visible, the last visible index is 19 and
 * 19 + 1 == 20 returns true.
 */
internal fun hasReachedBottom(
    listState: LazyListState,
    reverseLayout: Boolean
): Boolean {
    if (listState.layoutInfo.totalItemsCount == 0) return false
    return if (reverseLayout) {
        listState.firstVisibleItemIndex <= 2
    } else {
        val lastVisibleItem: Int =
            listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size - 1
        lastVisibleItem + 1 == listState.layoutInfo.totalItemsCount
    }
}

/**
 * Tells whether the top of the screen is within a margin of two items of its end of the list. In
 * reversed layout, with 20 items and last visible index 17, 20 - 1 - 17 = 2 gives true. In normal
 * layout any first visible index of 2 or less counts.
 */
internal fun hasReachedTop(
    listState: LazyListState,
    reverseLayout: Boolean
): Boolean {
    if (listState.layoutInfo.totalItemsCount == 0) return false
    // In a reversed list the top of the screen shows the end of the item list.
    return if (reverseLayout) {
        listState.layoutInfo.totalItemsCount - 1 - listState.lastVisibleItemIndex <= 2
    } else {
        listState.firstVisibleItemIndex <= 2
    }
}
