/*
 * Click handler for a context menu entry that passes the chat item's key and state to the entry's
 * onClick, then dismisses the menu.
 */
package io.telvatec.panel.chat.ui

import io.telvatec.ui.chat.components.ChatItemUiState

internal class ContextMenuItemClick(
    private val item: ContextMenuItem,
    private val chatItemUiState: ChatItemUiState,
    private val scope: ChatScope,
) : () -> Unit {
    override fun invoke() {
        item.onClick(
            chatItemUiState.key,
            chatItemUiState,
        )
        scope.dismissContextMenu()
    }
}
