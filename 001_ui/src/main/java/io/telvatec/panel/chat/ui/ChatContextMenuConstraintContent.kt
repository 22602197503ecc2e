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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment as ChatAlignment
import io.telvatec.ui.common.components.CoreImage
import kotlin.jvm.internal.Ref

/**
 * Content lambda for a ConstraintLayout that draws the long-pressed chat item and, beside it, its
 * context menu. Blur, menu offset and menu alpha are passed as State and read during composition,
 * so each animation frame recomposes this content.
 */
private class ChatContextMenuConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val chatBubbleShapeProvider: ChatBubbleShapeProvider,
    private val chatItemUiState: ChatItemUiState,
    private val menuItems: List<ContextMenuItem>,
    private val animatedBlur: State<Float>,
    private val alignment: ChatAlignment.Horizontal,
    private val offsetX: Float,
    private val outOfBoundsTop: Ref.BooleanRef,
    private val outOfBoundsBottom: Ref.BooleanRef,
    private val yDp: Float,
    private val chatWidth: Float,
    private val contentPadding: PaddingValues,
    private val screenConfiguration: Configuration,
    private val horizontalAlignment: @Composable () -> Alignment.Horizontal,
    private val verticalAlignment: @Composable () -> Alignment.Vertical,
    private val chatBubbleBorderColor: (ChatItemUiState, ChatBubbleShape, Modifier, Color?) -> Unit,
    private val avatarBorderColor: (ChatItemUiState.Avatar, Modifier, Dp?, Dp?) -> Unit,
    private val avatarBackgroundColor: (ChatItemUiState.Avatar, Modifier, Color?, Color?) -> Unit,
    private val avatarImagePadding: (ChatItemUiState.Avatar.Image, PaddingValues, Dp?, Color?) -> Unit,
    private val avatarShape: (ChatItemUiState.Avatar.Image, Shape, Dp?, Color?) -> Unit,
    private val showAvatarSpace: (ChatItemUiState, ChatItemUiState.Avatar.Image, Modifier, Dp?) -> Unit,
    private val senderNameColor: (ChatItemUiState.Sender.Name, Modifier, TextStyle?, Color?) -> Unit,
    private val chatBubbleColor: (ChatItemUiState, Modifier, Color?, Color?) -> Unit,
    private val reactionCounterShapeProvider: (ChatItemUiState, String, Boolean) -> Shape,
    private val showAvatar: (ChatItemUiState, ChatItemUiState.Avatar.Image, Modifier, Alignment) -> Unit,
    private val timestampTextColor: (ChatBubbleShape, Modifier, TextStyle?, Color?) -> Unit,
    private val styleAnnotatedText: (ChatBubbleShape, AnnotatedString) -> AnnotatedString,
    private val groupActiveMembersColor: Long,
    private val reactionSelectionColor: (ChatItemUiState, Set<ChatItemUiState.Reaction>, Modifier, Color) -> Unit,
    private val showName: (ChatItemUiState.Sender.Name?, TextStyle?, Color, Shape) -> Unit,
    private val hasSpaceAtTop: Boolean,
    private val showAvatarValue: Boolean,
    private val showAvatarSpaceValue: Boolean,
    private val bubbleWidth: Float,
    private val animatedYOffset: State<Float>,
    private val animatedAlpha: State<Float>,
    private val chatScope: ChatScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.apply {
            // Capture the helpers hash before reset() clears it. The check at the end compares
            // against this value, so this line must come first.
            val previousHelperHashCode = helpersHashCode
            reset()

            // Refs are created again on every composition because reset() has just dropped the
            // previous ones.
            val (bubble, menu) = createRefs()

            // Build the shape without swipe or flow state, so the bubble appears at rest. The menu
            // background reuses this same shape.
            val bubbleShape = chatBubbleShapeProvider.provideShape(
                uiState = chatItemUiState,
                swipeDragState = null,
                chatBubbleFlow = null
            )

            // The bubble and the menu read the same blur value, so they blur together. The bubble
            // is placed by bubbleConstraints from the pressed position and the screen bounds. It
            // scrolls vertically in case the item is taller than the space it gets.
            Box(
                modifier = Modifier
                    .blur(animatedBlur.value.dp)
                    .constrainAs(bubble) {
                        bubbleConstraints(
                            alignment = alignment,
                            offsetX = offsetX,
                            outOfBoundsTop = outOfBoundsTop,
                            outOfBoundsBottom = outOfBoundsBottom,
                            y = yDp,
                            chatWidth = chatWidth,
                            contentPadding = contentPadding,
                            screenConfiguration = screenConfiguration
                        )
                    }
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                // Wrapping the content lets the item keep its own measured size inside the
                // constrained, scrollable box.
                Box(
                    Modifier.wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Reaction clicks do nothing here. Only the menu rows react to taps.
                    ChatItem(
                        uiState = chatItemUiState,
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
                        chatBubbleColor = chatBubbleColor,
                        onReactionClick = { _, _, _, _ -> },
                        reactionCounterShapeProvider = reactionCounterShapeProvider,
                        showAvatar = showAvatar,
                        timestampTextColor = timestampTextColor,
                        styleAnnotatedText = styleAnnotatedText,
                        groupActiveMembersColor = groupActiveMembersColor,
                        reactionSelectionColor = reactionSelectionColor,
                        showName = showName
                    )
                }
            }

            // With no items, the menu ref is created but nothing is bound to it, and only the
            // bubble is laid out.
            if (menuItems.isNotEmpty()) {
                // draw the context menu
                Column(
                    modifier = Modifier
                        .blur(animatedBlur.value.dp)
                        .constrainAs(menu) {
                            // The menu is placed against the bubble ref. The placement depends on
                            // the space above it, the avatar or its reserved space, the side and
                            // the bubble width. The animated y offset is applied after this, so it
                            // slides the menu without changing its constraints.
                            contextMenuConstraints(
                                hasSpaceAtTop = hasSpaceAtTop,
                                bubble = bubble,
                                showAvatar = showAvatarValue,
                                showAvatarSpace = showAvatarSpaceValue,
                                alignment = alignment,
                                bubbleWidth = bubbleWidth
                            )
                        }
                        .offset(y = animatedYOffset.value.dp)
                        .background(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                MaterialTheme.colors.surface.copy(alpha = animatedAlpha.value)
                            } else {
                                MaterialTheme.colors.surface.copy(alpha = animatedAlpha.value)
                            },
                            bubbleShape
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row passes the shown item and the chat scope to the item's handler.
                    menuItems.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { item.onClick(chatItemUiState, chatScope) }
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(item.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
                            // The icon is optional. The weighted spacer pushes it to the row's
                            // end, and the fixed 8dp spacer keeps a gap when the title is long.
                            item.icon?.let { icon ->
                                Spacer(Modifier.weight(1f))
                                Spacer(Modifier.width(8.dp))
                                // ImageVector icons are painted directly. Any other icon type goes
                                // through CoreImage. Both are drawn at 24dp and tinted onSurface.
                                if (icon is ImageVector) {
                                    Image(
                                        painter = rememberVectorPainter(icon),
                                        contentDescription = item.title,
                                        modifier = Modifier.size(24.dp),
                                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
                                    )
                                } else {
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

            // If the constraint helpers changed in this pass, notify the caller so the layout can
            // be measured again with them.
            if (helpersHashCode != previousHelperHashCode) {
                onHelpersChanged()
            }
        }
    }
}
