/*
 * Draws one long-pressed chat item on its own inside a ConstraintLayout scope, with an optional
 * menu of actions attached to it. The class is itself a composable function, so it can be passed
 * as the content of a ConstraintLayout. Its constructor takes all styling lambdas and the geometry
 * already worked out from the press, and each call to invoke rebuilds the constraints. The bubble
 * is placed by ContextMenuBubbleConstraint, and the menu is then anchored to the bubble by
 * ConstraintItemLayout. Blur, menu offset and menu alpha are read from State objects, so animating
 * those values recomposes the content.
 */
package io.telvatec.panel.chat.ui

import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment as ChatAlignment
import io.telvatec.ui.common.components.CoreImage

/**
 * Most parameters are passed unchanged to ChatItem so the copy matches the list row. The
 * exceptions are the geometry values (offsetX, yDp, chatWidth, contentPadding, the out-of-bounds
 * flags, hasSpaceAtTop, bubbleWidth and the show-avatar booleans) and the animation states. The
 * geometry values are fixed for this instance, so a new press position needs a new instance.
 * animatedBlur, animatedYOffset and animatedAlpha are read during composition, so changes to them
 * take effect without rebuilding the object.
 */
internal class ChatContextMenuConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val chatBubbleShapeProvider: ChatBubbleShapeProvider,
    private val chatItemUiState: ChatItemUiState,
    private val menuItems: List<ContextMenuItem>,
    private val animatedBlur: State<Dp>,
    private val alignment: ChatAlignment.Horizontal,
    private val offsetX: Dp,
    private val outOfBoundsTop: Boolean,
    private val outOfBoundsBottom: Boolean,
    private val yDp: Dp,
    private val chatWidth: Dp,
    private val contentPadding: PaddingValues,
    private val screenConfiguration: Configuration,
    private val horizontalAlignment: (key: String, ChatItemUiState) -> ChatAlignment.Horizontal,
    private val verticalAlignment: (key: String, ChatItemUiState) -> ChatAlignment.Vertical,
    private val chatBubbleBorderColor: @Composable (key: String, ChatItemUiState) -> Color,
    private val avatarBorderColor: @Composable (key: String, ChatItemUiState) -> Color,
    private val avatarBackgroundColor: @Composable (key: String, ChatItemUiState) -> Color,
    private val avatarImagePadding: @Composable (key: String, ChatItemUiState) -> Dp,
    private val avatarShape: @Composable (key: String, ChatItemUiState) -> Shape,
    private val showAvatarSpace: @Composable (key: String, ChatItemUiState) -> Boolean,
    private val senderNameColor: @Composable (key: String, ChatItemUiState) -> Color,
    private val chatBubbleColor: @Composable (key: String, ChatItemUiState) -> Color,
    private val reactionCounterShapeProvider: @Composable (Int) -> Shape,
    private val showAvatar: @Composable (String, ChatItemUiState) -> Boolean,
    private val timestampTextColor: @Composable (String, ChatItemUiState) -> Color,
    private val styleAnnotatedText: (String, String) -> SpanStyle,
    private val groupActiveMembersColor: Long,
    private val reactionSelectionColor: @Composable (String, ChatItemUiState) -> Color,
    private val showName: @Composable (String, ChatItemUiState) -> Boolean,
    private val hasSpaceAtTop: Boolean,
    private val showAvatarValue: Boolean,
    private val showAvatarSpaceValue: Boolean,
    private val bubbleWidth: Dp,
    private val animatedYOffset: State<Dp>,
    private val animatedAlpha: State<Float>,
    private val chatScope: ChatScope
) : @Composable () -> Unit {
    // Reads every animated State through .value inside composition, so any change to blur, offset
    // or alpha triggers recomposition of this block.
    @Composable
    override fun invoke() {
        // Runs inside the ConstraintLayoutScope, which is where createRefs, constrainAs, reset and
        // helpersHashCode come from.
        scope.apply {
            // The helper hash is captured before reset clears the scope. Comparing it with the
            // value after the content is built shows whether the set of helpers changed during
            // this pass.
            val previousHelperHashCode = helpersHashCode
            reset()

            // Both refs are always created, even when the menu list is empty and the menu ref ends
            // up with no composable bound to it.
            val (bubble, menu) = createRefs()

            // Build the shape without neighbours, as the bubble stands alone here. The menu
            // background reuses this same shape.
            val bubbleShape = chatBubbleShapeProvider.provideShape(
                currentItemState = chatItemUiState
            )

            // The bubble and the menu read the same blur value, so they blur together. The bubble
            // is placed by ContextMenuBubbleConstraint from the pressed position and the screen
            // bounds. It scrolls vertically in case the item is taller than the space it gets.
            Box(
                modifier = Modifier
                    .blur(animatedBlur.value)
                    .constrainAs(bubble) {
                        // A new constraint object is built on every pass and applied at once to
                        // this ConstrainScope. The bubble's position therefore always comes from
                        // the values held by this instance.
                        ContextMenuBubbleConstraint(
                            alignment = alignment,
                            offsetX = offsetX,
                            outOfBoundsTop = outOfBoundsTop,
                            outOfBoundsBottom = outOfBoundsBottom,
                            yDp = yDp,
                            chatWidth = chatWidth,
                            contentPadding = contentPadding,
                            screenConfiguration = screenConfiguration
                        )(this)
                    }
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                // wrapContentSize lets the item measure at its natural size inside the scrolling
                // parent, instead of stretching to the constrained bounds.
                Box(
                    Modifier.wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Clicks, reactions and the list's other slots do nothing here, and no group
                    // call icon is given (0). Only the menu rows react to taps.
                    ChatItem(
                        chatItem = chatItemUiState,
                        horizontalAlignment = horizontalAlignment,
                        verticalAlignment = verticalAlignment,
                        chatBubbleBorderColor = chatBubbleBorderColor,
                        chatBubbleShape = bubbleShape,
                        avatarBorderColor = avatarBorderColor,
                        avatarBackgroundColor = avatarBackgroundColor,
                        avatarImagePadding = avatarImagePadding,
                        avatarShape = avatarShape,
                        showAvatarSpace = showAvatarSpace,
                        senderNameColor = senderNameColor,
                        senderNameTextStyle = { key, item -> SenderNameTextStyle(key, item) },
                        chatBubbleColor = chatBubbleColor,
                        infoItemShowDivider = { _, _ -> false },
                        reactionCounterShapeProvider = reactionCounterShapeProvider,
                        onChatItemClick = { _, _, _ -> },
                        onChatItemAvatarClick = {},
                        onChatItemTimestampClick = {},
                        onChatItemStatusClick = {},
                        onChatItemLongClick = { _, _, _ -> },
                        onChatItemDoubleTap = { _, _, _ -> },
                        showAvatar = showAvatar,
                        onReactionPressed = { _, _, _, _ -> },
                        onReactionLongPressed = { _, _, _, _ -> },
                        timestampTextColor = timestampTextColor,
                        onAnnotatedTextClick = { _, _ -> },
                        styleAnnotatedText = styleAnnotatedText,
                        mediaItemFooterBackgroundColor = { _, _ -> MaterialTheme.colors.surface },
                        mediaItemFirstLineTextStyle = ChatItemTitleStyle,
                        mediaItemSecondLineTextStyle = ChatItemBodyStyle,
                        mediaItemSourceTextStyle = ChatItemCaptionStyle,
                        onChatItemPhotoClick = { _, _ -> },
                        groupActiveMembersIcon = 0,
                        groupActiveMembersColor = groupActiveMembersColor,
                        onGroupCallAvatarClick = { _, _ -> },
                        onGroupCallOverflowClick = {},
                        onInfoItemTrailingIconClick = {},
                        onInfoItemClick = {},
                        chatContentItemContent = {},
                        reactionSelectionColor = reactionSelectionColor,
                        showSenderName = showName,
                        onAddReactionPressed = { _, _ -> }
                    )
                }
            }

            // With no menu items only the bubble is drawn, and the menu ref stays unused.
            if (menuItems.isNotEmpty()) {
                // draw the context menu
                Column(
                    modifier = Modifier
                        .blur(animatedBlur.value)
                        .constrainAs(menu) {
                            // The menu is constrained against the bubble ref, so wherever the
                            // bubble lands, the menu follows. The side is chosen from alignment,
                            // the avatar flags and bubbleWidth, and hasSpaceAtTop picks above or
                            // below.
                            ConstraintItemLayout(
                                hasSpaceAtTop = hasSpaceAtTop,
                                item = bubble,
                                showAvatarValue = showAvatarValue,
                                showAvatarSpaceValue = showAvatarSpaceValue,
                                alignment = alignment,
                                bubbleWidth = bubbleWidth
                            )(this)
                        }
                        .offset(y = animatedYOffset.value)
                        .background(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                // Only the background colour takes animatedAlpha, so the
                                // background fades while the row text and icons stay opaque. The
                                // background is clipped to the same bubbleShape as the message.
                                MaterialTheme.colors.surface.copy(alpha = animatedAlpha.value)
                            } else {
                                MaterialTheme.colors.surface.copy(alpha = animatedAlpha.value)
                            },
                            bubbleShape
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row runs the item's handler on the shown item, then dismisses the menu.
                    menuItems.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = ContextMenuItemClick(item, chatItemUiState, chatScope))
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The title also serves as the icon's contentDescription below, so the
                            // icon adds no separate label for accessibility.
                            Text(item.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
                            // A row with no icon shows only its title. When there is an icon, the
                            // weighted spacer pushes it to the row's end, and the fixed 8dp spacer
                            // keeps a gap even when the title fills the width.
                            item.icon?.let { icon ->
                                Spacer(Modifier.weight(1f))
                                Spacer(Modifier.width(8.dp))
                                // ImageVector icons are painted directly through a vector painter.
                                // Any other icon type goes to CoreImage. Both paths use the same
                                // 24dp size and onSurface tint, so rows look alike whatever the
                                // icon source.
                                if (icon is ImageVector) {
                                    Image(
                                        painter = rememberVectorPainter(icon),
                                        contentDescription = item.title,
                                        modifier = Modifier.size(24.dp),
                                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
                                    )
                                } else {
                                    // The icon is passed through with no type check, so CoreImage
                                    // is expected to accept every non-vector icon type that
                                    // ContextMenuItem can hold.
                                    CoreImage(
                                        icon = icon,
                                        contentDescription = item.title,
                                        modifier = Modifier.size(24.dp),
                                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // A different hash means the helpers built in this pass differ from the last one.
            // onHelpersChanged lets the owning layout know, so it can rebuild its constraints
            // instead of reusing stale ones.
            if (helpersHashCode != previousHelperHashCode) {
                onHelpersChanged()
            }
        }
    }
}
