/*
 * Aligns every chat item vertically to the bottom regardless of key or item; invoke is not
 * composable.
 */
package io.telvatec.panel.chat.ui

import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment

internal object ChatItemAlignment : TChatItemAlignment<ChatItemUiState> {

    override fun invoke(key: String, item: ChatItemUiState): Alignment.Vertical.Bottom = Alignment.Vertical.Bottom
}
