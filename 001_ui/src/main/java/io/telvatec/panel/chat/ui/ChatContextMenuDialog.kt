/*
 * Shows a full-window dialog for the chat message whose context menu is open, drawn on top of the
 * chat. It reads the context-menu state from a ChatScope, passes that state and the chat's styling
 * callbacks to ChatContextMenuDialogOverlay, and invokes the composable that call returns. While
 * the state or its item is null, nothing is composed. Dismissing the dialog goes back through the
 * same scope.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment

/**
 * Most styling parameters are callbacks taking a String key and a ChatItemUiState, so each message
 * can be styled on its own; the nullable ones get a default before being passed on.
 */
@Composable
fun ChatContextMenuDialog(
    scope: ChatScope,
    chatCoordinates: LayoutCoordinates?,
    showName: @Composable (String, ChatItemUiState) -> Boolean,
    showAvatarSpace: @Composable (String, ChatItemUiState) -> Boolean,
    showAvatar: @Composable (String, ChatItemUiState) -> Boolean,
    density: Density,
    paddingStatusBar: Float,
    chatWidth: Dp,
    contentPadding: PaddingValues,
    chatBubbleShapeProvider: ChatBubbleShapeProvider,
    chatBubbleColor: @Composable (String, ChatItemUiState) -> Color,
    chatBubbleBorderColor: @Composable (String, ChatItemUiState) -> Color,
    avatarBorderColor: (@Composable (String, ChatItemUiState) -> Color)?,
    avatarBackgroundColor: (@Composable (String, ChatItemUiState) -> Color)?,
    avatarImagePadding: (@Composable (String, ChatItemUiState) -> Dp)?,
    avatarShape: (@Composable (String, ChatItemUiState) -> Shape)?,
    timestampTextColor: @Composable (String, ChatItemUiState) -> Color,
    senderNameColor: (@Composable (String, ChatItemUiState) -> Color)?,
    horizontalAlignment: (String, ChatItemUiState) -> Alignment.Horizontal,
    verticalAlignment: (String, ChatItemUiState) -> Alignment.Vertical,
    groupActiveMembersColor: Color,
    reactionCounterShapeProvider: @Composable (Int) -> Shape,
    styleAnnotatedText: ((String, String) -> SpanStyle)?,
    reactionSelectionColor: @Composable (String, ChatItemUiState) -> Color,
) {
    // The coroutine scope is tied to this composition, so any animation launched through it is
    // cancelled when the dialog leaves composition.
    val animScope = rememberCoroutineScope()
    // Starts false on each entry into composition and is handed to the overlay as shared mutable
    // state, so the overlay can change it across recompositions.
    val contentReady = remember { mutableStateOf(false) }
    // Every new value emitted by the scope recomposes this function; a null value, or one with a
    // null item, removes the dialog through the early return below.
    val contextMenuUiState by scope.contextMenuUiState.collectAsState()

    // Nothing to show while no context menu item is selected
    val item = contextMenuUiState?.item ?: return
    // The double-bang is needed because a property-delegated local cannot be smart-cast; the
    // earlier non-null item already shows the state is non-null here.
    val coords = contextMenuUiState!!.coordinates
    val menuItems = contextMenuUiState!!.menuItems

    // With usePlatformDefaultWidth set to false the dialog is not held to the platform's default
    // width. A back press or a tap outside both end in scope.dismissContextMenu, the only
    // dismissal path in this function.
    Dialog(
        onDismissRequest = {
            scope.dismissContextMenu()
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,
        ),
        content = {
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides null
            ) {
                // Arguments are positional and follow a different order from this function's
                // parameters, so any reordering must match ChatContextMenuDialogOverlay's own
                // parameter list. Slots left null take the chat's defaults, and the group colour
                // goes on as an ARGB Long.
                ChatContextMenuDialogOverlay(
                    animScope,
                    contentReady,
                    scope,
                    showAvatar,
                    item,
                    showAvatarSpace,
                    horizontalAlignment,
                    coords,
                    chatCoordinates,
                    density,
                    paddingStatusBar,
                    chatBubbleShapeProvider,
                    menuItems,
                    chatWidth,
                    contentPadding,
                    verticalAlignment,
                    chatBubbleBorderColor,
                    avatarBorderColor ?: { key, item -> AvatarBorderColor(key, item) },
                    avatarBackgroundColor ?: { key, item -> AvatarBackgroundColor(key, item) },
                    avatarImagePadding ?: { key, item -> AvatarImagePadding(key, item) },
                    avatarShape ?: { _, _ -> CircleShape },
                    senderNameColor ?: { key, item -> PrimaryColor(key, item) },
                    chatBubbleColor,
                    reactionCounterShapeProvider,
                    timestampTextColor,
                    styleAnnotatedText ?: { _, _ -> SpanStyle() },
                    groupActiveMembersColor.toArgb().toLong(),
                    reactionSelectionColor,
                    showName,
                )()
            }
        },
    )
}
