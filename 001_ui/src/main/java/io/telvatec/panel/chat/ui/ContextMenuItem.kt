/*
 * One context menu entry, whose click handler receives an owner id and the chat item.
 */
package io.telvatec.panel.chat.ui

import io.telvatec.ui.chat.components.ChatItemUiState

data class ContextMenuItem(
    val title: String,
    val icon: Any? = null,
    val onClick: (ownerId: String, item: ChatItemUiState) -> Unit,
)
