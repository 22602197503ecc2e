/*
 * Shows a full-screen overlay that puts a copy of a long-pressed chat item above its context menu.
 * On first composition it sets contentReady to true, which drives a scrim fade, a blur radius that
 * shrinks from 100dp to 0, and a 48dp vertical slide down to 0. It compares the item's window
 * bounds with the chat list's bounds to place the copy and to flag edges that reach past the list.
 * It then passes the computed values and the styling lambdas to ChatContextMenuAnimatedContent
 * inside an AnimatedVisibility.
 */
package io.telvatec.panel.chat.ui

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the inputs for one overlay, which is drawn by calling the instance as a composable.
 * coordinates belong to the pressed item and chatCoordinates to the chat list; chatCoordinates
 * must be non-null by the time invoke runs, because it is force-unwrapped.
 */
internal class ChatContextMenuDialogOverlay(
    private val animScope: CoroutineScope,
    private val contentReady: MutableState<Boolean>,
    private val scope: ChatScope,
    private val showAvatar: @Composable (String, ChatItemUiState) -> Boolean,
    private val chatItemUiState: ChatItemUiState,
    private val showAvatarSpace: @Composable (String, ChatItemUiState) -> Boolean,
    private val horizontalAlignment: (String, ChatItemUiState) -> Alignment.Horizontal,
    private val coordinates: LayoutCoordinates,
    private val chatCoordinates: LayoutCoordinates?,
    private val density: Density,
    private val paddingStatusBar: Float,
    private val chatBubbleShapeProvider: ChatBubbleShapeProvider,
    private val menuItems: List<ContextMenuItem>,
    private val chatWidth: Dp,
    private val contentPadding: PaddingValues,
    private val verticalAlignment: (String, ChatItemUiState) -> Alignment.Vertical,
    private val chatBubbleBorderColor: @Composable (String, ChatItemUiState) -> Color,
    private val avatarBorderColor: @Composable (String, ChatItemUiState) -> Color,
    private val avatarBackgroundColor: @Composable (String, ChatItemUiState) -> Color,
    private val avatarImagePadding: @Composable (String, ChatItemUiState) -> Dp,
    private val avatarShape: @Composable (String, ChatItemUiState) -> Shape,
    private val senderNameColor: @Composable (String, ChatItemUiState) -> Color,
    private val chatBubbleColor: @Composable (String, ChatItemUiState) -> Color,
    private val reactionCounterShapeProvider: @Composable (Int) -> Shape,
    private val timestampTextColor: @Composable (String, ChatItemUiState) -> Color,
    private val styleAnnotatedText: (String, String) -> SpanStyle,
    private val groupActiveMembersColor: Long,
    private val reactionSelectionColor: @Composable (String, ChatItemUiState) -> Color,
    private val showName: @Composable (String, ChatItemUiState) -> Boolean
) {

    @Composable
    operator fun invoke() {
        // LaunchedEffect(Unit) runs once each time the overlay enters composition. If contentReady
        // starts false, the first frame draws the hidden state, and the later switch to true makes
        // every value keyed on it animate instead of jumping.
        LaunchedEffect(Unit) {
            animScope.launch { contentReady.value = true }
        }
        // Fades from 0 to 0.8 over 300ms; the pre-API 31 scrim and the menu background use it.
        val scrimAlpha = animateFloatAsState(
            targetValue = if (contentReady.value) 0.8f else 0f,
            animationSpec = tween(300)
        )

        // Before Android 12 (API 31) the overlay is dimmed with a black scrim
        val backgroundModifier = Modifier
            .fillMaxSize()
            .let {
                // From API 31 on, no scrim is drawn here, but scrimAlpha is still passed to the
                // animated content.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    it.background(Color.Black.copy(alpha = scrimAlpha.value))
                } else {
                    it
                }
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = DismissContextMenuAction(scope)
            )

        // The backdrop fills the screen, and a tap on it, shown without a ripple, dismisses the
        // context menu.
        Box(modifier = backgroundModifier) {
            // Screen size in dp is used for the right-aligned x offset and for the one-third
            // height test.
            val screenConfiguration = LocalConfiguration.current
            val showAvatarValue = showAvatar(chatItemUiState.key, chatItemUiState)
            val showAvatarSpaceValue = showAvatarSpace(chatItemUiState.key, chatItemUiState)
            val horizontalAlignmentValue = horizontalAlignment(chatItemUiState.key, chatItemUiState)

            // Both bounds are in window pixels, so they can be compared directly. For example, an
            // item top at 120px and a list top at 150px make transformedTopVisible true, because
            // the item reaches above the list.
            val bounds = coordinates.boundsInWindow()
            val chatBounds = chatCoordinates!!.boundsInWindow()
            val transformedTopVisible = bounds.top <= chatBounds.top
            val transformedBottomVisible = bounds.bottom >= chatBounds.bottom

            val chatPosition = coordinates.positionInWindow()
            // paddingStatusBar is taken as a dp amount. For example, a top of 600px at density 3
            // gives 200dp, and 200 - 24 gives a 176dp offset.
            val chatYOffset = Dp(with(density) { bounds.top.toDp() }.value - paddingStatusBar)

            // Start-aligned items keep their left x. Other items are measured from the right
            // screen edge: a screen width of 360dp and a right edge of 1020px at density 3 (340dp)
            // give 20dp.
            val chatXOffset = if (horizontalAlignmentValue == Alignment.Horizontal.Start) {
                with(density) { chatPosition.x.toDp() }
            } else {
                Dp(screenConfiguration.screenWidthDp.toFloat()) -
                        with(density) { bounds.right.toDp() }
            }

            // True when the item's top lies below the first third of the screen. For example, a
            // screen height of 800dp at density 3 is 2400px, a third of that is 800px, and a top
            // of 900px gives true.
            val isTopHalf = bounds.top > with(density) {
                Dp(screenConfiguration.screenHeightDp.toFloat()).toPx()
            } / 3

            // 48dp is reserved whenever an avatar or its empty space is shown. For example, a
            // 300dp-wide item gets a maxWidth of 252dp.
            val customAvatarPadding =
                if (showAvatarValue || showAvatarSpaceValue) 48.dp else 0.dp
            val maxWidth = with(density) { bounds.width.toDp() } - customAvatarPadding

            val blurRadius = animateDpAsState(
                targetValue = if (contentReady.value) 0.dp else 100.dp
            )

            val chatYOffsetTransition = animateDpAsState(
                targetValue = if (contentReady.value) 0.dp else 48.dp
            )

            // The copied item and the menu appear only after contentReady turns true, and they
            // fade in and out with it.
            AnimatedVisibility(
                visible = contentReady.value,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The content object is built from all these values and then invoked with the
                // AnimatedVisibilityScope receiver. blurRadius, chatYOffsetTransition and
                // scrimAlpha are passed as State objects, so their animated values are read inside
                // the content.
                ChatContextMenuAnimatedContent(
                    chatBubbleShapeProvider,
                    chatItemUiState,
                    menuItems,
                    blurRadius,
                    horizontalAlignmentValue,
                    chatXOffset,
                    transformedTopVisible,
                    transformedBottomVisible,
                    chatYOffset,
                    chatWidth,
                    contentPadding,
                    screenConfiguration,
                    horizontalAlignment,
                    verticalAlignment,
                    chatBubbleBorderColor,
                    avatarBorderColor,
                    avatarBackgroundColor,
                    avatarImagePadding,
                    avatarShape,
                    showAvatarSpace,
                    senderNameColor,
                    chatBubbleColor,
                    reactionCounterShapeProvider,
                    showAvatar,
                    timestampTextColor,
                    styleAnnotatedText,
                    groupActiveMembersColor,
                    reactionSelectionColor,
                    showName,
                    isTopHalf,
                    showAvatarValue,
                    showAvatarSpaceValue,
                    maxWidth,
                    chatYOffsetTransition,
                    scrimAlpha,
                    scope
                )(this)
            }
        }
    }
}
