/*
 * Adapts a header composable to a lazy-list item slot, rendering it with no arguments.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ChatListHeaderItem(
    private val header: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        header()
    }
}
