/*
 * True only for a first message from another user whose name is neither null nor blank, so a name
 * of "  " gives false.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

internal object ShowSenderName {
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ) = state.isFirstMessageFromUser
            && !state.isFromSelf
            && !state.senderName.isNullOrBlank()
}
