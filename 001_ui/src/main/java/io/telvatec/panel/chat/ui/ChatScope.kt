/*
 * Keeps at most one open chat context menu as nullable state: showContextMenu replaces any current
 * menu, dismissContextMenu clears it, and observers collect the flows.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.ui.layout.LayoutCoordinates
import io.telvatec.ui.chat.components.ChatItemUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class ChatScope {

    private val _contextMenuUiState =
        MutableStateFlow<ChatContextMenuUiState?>(null)

    internal val contextMenuUiState = _contextMenuUiState.asStateFlow()
    /**
     * Emits false initially and after dismissal, and true while a menu is set.
     */
    val isShowingContextMenu = _contextMenuUiState.map { it != null }

    fun showContextMenu(
        item: ChatItemUiState,
        coordinates: LayoutCoordinates,
        menuItems: List<ContextMenuItem> = emptyList(),
    ) {
        _contextMenuUiState.value = ChatContextMenuUiState(item, coordinates, menuItems)
    }

    fun dismissContextMenu() {
        _contextMenuUiState.value = null
    }
}
