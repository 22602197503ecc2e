package io.telvatec.ui.chat.components

/**
 * State of one item in a chat list or thread. [key] identifies the item in its list and is what
 * every item callback receives.
 */
interface ChatItemUiState {
    val key: String
    val isFromSelf: Boolean
    val isFirstMessageFromUser: Boolean
    val isLastMessageFromUser: Boolean
    val senderName: String?

    /**
     * Null when the item takes no reactions.
     */
    val reactionsUiState: ReactionsUiState?
}
