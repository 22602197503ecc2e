package io.telvatec.ui.chat.components

import androidx.compose.ui.text.AnnotatedString

/**
 * A text message. String annotations in [text] are shown as links: styled and clicked through the
 * list's annotated-text callbacks, which receive the annotation's value. [avatar] is the image
 * data drawn in the avatar (a Painter, ImageBitmap or ImageVector); [timestamp] is shown as given.
 */
data class ChatTextItemUiState(
    override val key: String,
    val text: AnnotatedString,
    override val senderName: String? = null,
    val avatar: Any? = null,
    val timestamp: String? = null,
    override val isFromSelf: Boolean = false,
    override val isFirstMessageFromUser: Boolean = true,
    override val isLastMessageFromUser: Boolean = true,
    override val reactionsUiState: ReactionsUiState? = null,
) : ChatItemUiState
