/*
 * Shows a 66 dp avatar built from the preview avatar data with its title removed.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.telvatec.ui.common.components.PreviewStates

internal object PanelAvatarUiStatePreview {
    @Composable
    fun content() {
        // The title is cleared before toPanelAvatarUiState runs, so the mapping itself sees a null
        // title.
        val state = PreviewStates.avatar.copy(title = null).toPanelAvatarUiState()
        PanelAvatar(Modifier.size(66.dp), state)
    }
}
