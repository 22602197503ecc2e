/*
 * Returns the negation of the item's isFromSelf flag, so items from other senders give true.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

internal object IsNotFromSelf {
    @Composable
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): Boolean = !state.isFromSelf
}
