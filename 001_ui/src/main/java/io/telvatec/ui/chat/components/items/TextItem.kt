package io.telvatec.ui.chat.components.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatTextItemUiState
import io.telvatec.ui.common.components.CoreImage
import androidx.compose.ui.Alignment as UiAlignment

private val AvatarSize = 32.dp

/**
 * Draws a text message: avatar (or the space for one) on the item's side, sender name, the bubble
 * holding the annotated text, timestamp and reactions. Colours, shapes and styles come resolved
 * from the caller's slots; callbacks are already bound to the item.
 */
@Composable
internal fun TextItem(
    message: ChatTextItemUiState,
    horizontalAlignment: Alignment.Horizontal,
    verticalAlignment: UiAlignment.Vertical,
    bubbleShape: Shape,
    bubbleColor: Color,
    bubbleBorderColor: Color,
    showAvatar: Boolean,
    showAvatarSpace: Boolean,
    avatarShape: Shape,
    avatarBorderColor: Color?,
    avatarBackgroundColor: Color?,
    avatarImagePadding: Dp,
    showSenderName: Boolean,
    senderNameColor: Color,
    senderNameTextStyle: TextStyle,
    textStyle: TextStyle,
    timestampTextStyle: TextStyle,
    reactionSelectionColor: Color,
    reactionCounterShape: Shape,
    styleAnnotatedText: (@Composable (annotation: String) -> SpanStyle?)?,
    onAnnotatedTextClick: ((annotation: String) -> Unit)?,
    onClick: (LayoutCoordinates) -> Unit,
    onLongClick: (LayoutCoordinates) -> Unit,
    onDoubleTap: (LayoutCoordinates) -> Unit,
    onAvatarClick: () -> Unit,
    onTimestampClick: () -> Unit,
    onAddReactionPressed: (LayoutCoordinates) -> Unit,
    onReactionPressed: (reaction: String, selected: Boolean, LayoutCoordinates) -> Unit,
    onReactionLongPressed: (reaction: String, selected: Boolean, LayoutCoordinates) -> Unit,
) {
    val isEnd = horizontalAlignment == Alignment.Horizontal.End
    val avatar = @Composable {
        if (showAvatar) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(AvatarSize)
                    .clip(avatarShape)
                    .background(avatarBackgroundColor ?: Color.Transparent)
                    .then(avatarBorderColor?.let { Modifier.border(1.dp, it, avatarShape) } ?: Modifier)
                    .clickable(onClick = onAvatarClick)
                    .padding(avatarImagePadding),
            ) {
                message.avatar?.let {
                    CoreImage(
                        data = it,
                        contentDescription = message.senderName,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        shape = avatarShape,
                        colorFilter = null,
                    )
                }
            }
        } else if (showAvatarSpace) {
            // Keeps this bubble in line with the ones that show the sender's avatar.
            Spacer(Modifier.padding(horizontal = 8.dp).size(AvatarSize))
        }
    }
    // The bubble's callbacks hand on where the whole item sits, avatar included, as the context
    // menu places its copy of the item by it.
    val itemCoordinates = remember { arrayOfNulls<LayoutCoordinates>(1) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(if (isEnd) UiAlignment.End else UiAlignment.Start)
            .onGloballyPositioned { itemCoordinates[0] = it },
        verticalAlignment = verticalAlignment,
    ) {
        if (!isEnd) avatar()
        // Weighted without fill, so a long text wraps instead of pushing the avatar out.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            horizontalAlignment = if (isEnd) UiAlignment.End else UiAlignment.Start,
        ) {
            if (showSenderName) {
                Text(message.senderName.orEmpty(), color = senderNameColor, style = senderNameTextStyle)
            }
            Box(
                modifier = Modifier
                    .clip(bubbleShape)
                    .background(bubbleColor)
                    .border(1.dp, bubbleBorderColor, bubbleShape)
                    .clickableWithCoordinates(onClick, onLongClick, onDoubleTap, itemCoordinates)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                // On a theme-coloured bubble the text takes its content colour (white on primary),
                // so it stays readable; on any other bubble the colour is unspecified and the
                // style's colour stays.
                Text(
                    annotatedText(message, styleAnnotatedText, onAnnotatedTextClick),
                    color = MaterialTheme.colors.contentColorFor(bubbleColor),
                    style = textStyle,
                )
            }
            message.timestamp?.let {
                Text(it, style = timestampTextStyle, modifier = Modifier.clickable(onClick = onTimestampClick))
            }
            // Same rule as the bubble shapes: an empty list has no reactions row.
            val reactions = message.reactionsUiState
            if (reactions != null && reactions.reactionsInfo?.isEmpty() != true) {
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = UiAlignment.CenterVertically,
                ) {
                    reactions.reactionsInfo.orEmpty().forEach { info ->
                        Text(
                            text = "${info.reaction} ${info.count}",
                            style = MaterialTheme.typography.caption,
                            modifier = Modifier
                                .clip(reactionCounterShape)
                                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.08f))
                                // The user's own reactions are outlined in the selection colour.
                                .border(1.dp, if (info.isSelected) reactionSelectionColor else Color.Transparent, reactionCounterShape)
                                .clickableWithCoordinates(
                                    onClick = { onReactionPressed(info.reaction, info.isSelected, it) },
                                    onLongClick = { onReactionLongPressed(info.reaction, info.isSelected, it) },
                                )
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                        )
                    }
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "Add reaction",
                        modifier = Modifier
                            .clip(reactionCounterShape)
                            .clickableWithCoordinates(onClick = onAddReactionPressed)
                            .padding(2.dp)
                            .size(16.dp),
                    )
                }
            }
        }
        if (isEnd) avatar()
    }
}

// Each string annotation becomes a link range: styled by the caller, its value handed to the
// click callback. Without a click callback the ranges are only styled.
@Composable
private fun annotatedText(
    message: ChatTextItemUiState,
    styleAnnotatedText: (@Composable (annotation: String) -> SpanStyle?)?,
    onAnnotatedTextClick: ((annotation: String) -> Unit)?,
) = buildAnnotatedString {
    append(message.text)
    for (annotation in message.text.getStringAnnotations(0, message.text.length)) {
        val style = styleAnnotatedText?.invoke(annotation.item)
        if (onAnnotatedTextClick != null) {
            addLink(
                LinkAnnotation.Clickable(annotation.tag, TextLinkStyles(style)) { onAnnotatedTextClick(annotation.item) },
                annotation.start,
                annotation.end,
            )
        } else if (style != null) {
            addStyle(style, annotation.start, annotation.end)
        }
    }
}

// Clicks hand on where the element sits, or the item when its coordinates are given, so callers can
// place a menu or picker beside it.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Modifier.clickableWithCoordinates(
    onClick: (LayoutCoordinates) -> Unit,
    onLongClick: ((LayoutCoordinates) -> Unit)? = null,
    onDoubleClick: ((LayoutCoordinates) -> Unit)? = null,
    itemCoordinates: Array<LayoutCoordinates?>? = null,
): Modifier {
    // A plain holder, not state: the coordinates are read only in the callbacks. With the item's
    // given, the element's own position isn't kept.
    val coordinates = remember { arrayOfNulls<LayoutCoordinates>(1) }
    val reported = itemCoordinates ?: coordinates
    return (if (itemCoordinates == null) onGloballyPositioned { coordinates[0] = it } else this)
        .combinedClickable(
            onLongClick = onLongClick?.let { { reported[0]?.let(it) } },
            onDoubleClick = onDoubleClick?.let { { reported[0]?.let(it) } },
            onClick = { reported[0]?.let(onClick) },
        )
}
