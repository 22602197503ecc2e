/*
 * Renders one thread message by passing it to the shared TextItem with fixed thread styling: start
 * and top alignment, a transparent rectangular bubble and a circular avatar. Each callback from
 * the caller takes the message key as its first argument. The wrappers here close over that key,
 * so TextItem only supplies the gesture's own data, such as layout coordinates or a reaction key
 * and its selection. Avatar space is always reserved, so later messages in a run line up with the
 * first one, which shows the avatar.
 */
package io.telvatec.ui.chat.components.items.thread

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import io.telvatec.ui.chat.components.ChatTextItemUiState
import io.telvatec.ui.chat.components.items.Alignment
import io.telvatec.ui.chat.components.items.TextItem
import androidx.compose.ui.Alignment as UiAlignment

/**
 * A text message in a thread: every message keeps to the start side without a bubble, and the
 * avatar and sender name open each run of messages from one sender.
 */
@Composable
internal fun ThreadTextItem(
    message: ChatTextItemUiState,
    avatarBorderColor: Color?,
    avatarBackgroundColor: Color?,
    avatarImagePadding: Dp,
    senderNameColor: Color,
    senderNameTextStyle: TextStyle,
    textStyle: TextStyle,
    reactionSelectionColor: Color,
    onChatItemClick: (String, LayoutCoordinates) -> Unit,
    onChatItemLongClick: (String, LayoutCoordinates) -> Unit,
    onChatItemDoubleTap: (String, LayoutCoordinates) -> Unit,
    onChatItemAvatarClick: (String) -> Unit,
    onChatItemTimestampClick: (String) -> Unit,
    onAnnotatedTextClick: ((annotation: String) -> Unit)?,
    styleAnnotatedText: (@Composable (annotation: String) -> SpanStyle)?,
    onAddReactionPressed: (String, LayoutCoordinates) -> Unit,
    onReactionPressed: (String, reactionKey: String, selected: Boolean, LayoutCoordinates) -> Unit,
    onReactionLongPressed: (String, reactionKey: String, selected: Boolean, LayoutCoordinates) -> Unit,
) {
    // The key ties each gesture back to this message; every callback wrapper below passes it
    // first.
    val key = message.key
    // The sender name shows only on the first message of a run and only for a non-blank name. For
    // example, a first message whose senderName is null or "  " gets the avatar but no name. The
    // timestamp style and the reaction counter shape come from the MaterialTheme in effect at this
    // point in the composition.
    TextItem(
        message = message,
        horizontalAlignment = Alignment.Horizontal.Start,
        verticalAlignment = UiAlignment.Top,
        bubbleShape = RectangleShape,
        bubbleColor = Color.Transparent,
        bubbleBorderColor = Color.Transparent,
        showAvatar = message.isFirstMessageFromUser,
        showAvatarSpace = true,
        avatarShape = CircleShape,
        avatarBorderColor = avatarBorderColor,
        avatarBackgroundColor = avatarBackgroundColor,
        avatarImagePadding = avatarImagePadding,
        showSenderName = message.isFirstMessageFromUser && !message.senderName.isNullOrBlank(),
        senderNameColor = senderNameColor,
        senderNameTextStyle = senderNameTextStyle,
        textStyle = textStyle,
        timestampTextStyle = MaterialTheme.typography.caption,
        reactionSelectionColor = reactionSelectionColor,
        reactionCounterShape = MaterialTheme.shapes.small,
        styleAnnotatedText = styleAnnotatedText,
        onAnnotatedTextClick = onAnnotatedTextClick,
        onClick = { onChatItemClick(key, it) },
        onLongClick = { onChatItemLongClick(key, it) },
        onDoubleTap = { onChatItemDoubleTap(key, it) },
        onAvatarClick = { onChatItemAvatarClick(key) },
        onTimestampClick = { onChatItemTimestampClick(key) },
        onAddReactionPressed = { onAddReactionPressed(key, it) },
        onReactionPressed = { reaction, selected, coordinates -> onReactionPressed(key, reaction, selected, coordinates) },
        onReactionLongPressed = { reaction, selected, coordinates -> onReactionLongPressed(key, reaction, selected, coordinates) },
    )
}
