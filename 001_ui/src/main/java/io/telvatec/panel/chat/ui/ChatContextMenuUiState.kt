/*
 * Groups a chat item, its layout coordinates and the context menu entries offered for it.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.ui.layout.LayoutCoordinates
import io.telvatec.ui.chat.components.ChatItemUiState

data class ChatContextMenuUiState(
    val item: ChatItemUiState,
    val coordinates: LayoutCoordinates,
    val menuItems: List<ContextMenuItem>
)
