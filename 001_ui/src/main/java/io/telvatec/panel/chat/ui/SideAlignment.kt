/*
 * Maps the item's isFromSelf flag to a horizontal alignment, putting your own messages at the end
 * and others at the start.
 */
package io.telvatec.panel.chat.ui

import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment

internal object SideAlignment {
    /**
     * A plain function, so it can be called outside composition.
     */
    operator fun invoke(
        userId: String,
        state: ChatItemUiState,
    ): Alignment.Horizontal =
        when (state.isFromSelf) {
            true -> Alignment.Horizontal.End
            false -> Alignment.Horizontal.Start
        }
}
