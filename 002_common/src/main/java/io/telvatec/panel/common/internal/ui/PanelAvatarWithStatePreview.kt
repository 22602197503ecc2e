/*
 * Renders the full preview avatar at 66 dp. PanelAvatarStyleProvider composes it under an
 * explicitly provided avatar style.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.telvatec.ui.common.components.PreviewStates

internal object PanelAvatarWithStatePreview {
    @Composable
    fun content() {
        // The mapped state is passed as it is, with no fields cleared.
        val state = PreviewStates.avatar.toPanelAvatarUiState()
        PanelAvatar(Modifier.size(66.dp), state)
    }
}
