/*
 * True only when the item is marked as the last message from its user and is not from self.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

internal object IsLastFromOther {
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ) = state.isLastMessageFromUser && !state.isFromSelf
}
