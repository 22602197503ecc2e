/*
 * Predicate over a key and a chat item state that always returns false.
 */
package io.telvatec.panel.chat.ui

import io.telvatec.ui.chat.components.ChatItemUiState

internal object ContextMenuNoHighlight : (String, ChatItemUiState) -> Boolean {
    override fun invoke(key: String, item: ChatItemUiState): Boolean = false
}
