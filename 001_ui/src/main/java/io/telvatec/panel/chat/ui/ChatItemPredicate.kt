/*
 * Compose-scoped predicate over a key and chat item that returns false for every input.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

internal object ChatItemPredicate {
    @Composable
    operator fun invoke(key: String, item: ChatItemUiState): Boolean =
        false
}
