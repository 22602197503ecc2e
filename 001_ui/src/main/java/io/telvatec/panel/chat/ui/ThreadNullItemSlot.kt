/*
 * Gives the chat list a slot lambda that ignores its key and item arguments and leaves only an
 * empty replaceable group, plus trace events, in the composition.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.telvatec.ui.chat.components.ChatItemUiState

// Composable item slot that draws nothing and yields null.
internal object ThreadNullItemSlot : Function4<String, ChatItemUiState, Composer?, Int, Nothing?> {
    override fun invoke(key: String, item: ChatItemUiState, composer: Composer?, changed: Int): Nothing? {
        // Nothing is emitted between start and end except tracing, so the group stays balanced; a
        // null composer fails here.
        composer!!.startReplaceableGroup(-554542901)
        if (isTraceInProgress()) {
            traceEventStart(-554542901, changed, -1,
                    "io.telvatec.panel.chat.ui.Thread.<anonymous> (Thread.kt:70)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        // The result is always null.
        return null
    }
}
