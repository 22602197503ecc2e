package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.telvatec.panel.common.theme.PanelsTheme
import io.telvatec.panel.common.theme.styles.localPanelAvatarStyle

internal object PanelAvatarStyleProvider {
    @Composable
    fun content() {
        // Provides PanelsTheme.avatarStyle explicitly, so anything below that reads
        // localPanelAvatarStyle gets it, overriding any outer provider.
        CompositionLocalProvider(
            localPanelAvatarStyle provides PanelsTheme.avatarStyle,
        ) {
            PanelAvatarWithStatePreview.content()
        }
    }
}
