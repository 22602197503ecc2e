package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.telvatec.ui.common.components.PreviewStates

internal object PanelAvatarCopyPreview {
    @Composable
    fun content() {
        // Clearing imageData and userInitials after mapping shows the avatar with neither of them set.
        val state = PreviewStates.avatar.toPanelAvatarUiState().copy(imageData = null, userInitials = null)
        PanelAvatar(Modifier.size(66.dp), state)
    }
}
