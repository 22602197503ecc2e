/*
 * Builds a 66 dp avatar from the preview data with a null title. PanelAvatarGradientPreview
 * composes this under its gradient style.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.telvatec.ui.common.components.PreviewStates

internal object PanelAvatarUiStateWithStatePreview {
    @Composable
    fun content() {
        // Copy comes before mapping, so the title is already absent from the input to
        // toPanelAvatarUiState.
        val state = PreviewStates.avatar.copy(title = null).toPanelAvatarUiState()
        PanelAvatar(Modifier.size(66.dp), state)
    }
}
