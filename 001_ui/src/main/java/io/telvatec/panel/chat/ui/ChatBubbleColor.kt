/*
 * Picks a chat bubble's fill colour from the current MaterialTheme by sender: the item's own
 * messages use primarySurface, and all others use surface.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.telvatec.ui.chat.components.ChatItemUiState

internal object ChatBubbleColor : TChatBubbleColor<ChatItemUiState> {

    @Composable
    override operator fun invoke(key: String, item: ChatItemUiState): Color = when {
        item.isFromSelf -> MaterialTheme.colors.primarySurface
        else -> MaterialTheme.colors.surface
    }
}
