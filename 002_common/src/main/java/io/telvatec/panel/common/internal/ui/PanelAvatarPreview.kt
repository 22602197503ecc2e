/*
 * Renders the shared preview avatar at 66 dp after mapping it unchanged into a PanelAvatarUiState.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.telvatec.ui.common.components.PreviewStates

internal object PanelAvatarPreview {
    @Composable
    fun content() {
        // Nothing is cleared, so every field the mapping fills in reaches PanelAvatar.
        val state = PreviewStates.avatar.toPanelAvatarUiState()
        PanelAvatar(Modifier.size(66.dp), state)
    }
}
