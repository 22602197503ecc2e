package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.common.components.theming.TelvatecTheme

internal object TelvatecThemeSwitchPreview {
    @Composable
    fun content() {
        // The host's own PanelsTheme sits inside TelvatecTheme here.
        TelvatecTheme { PanelSwitchStateHost.content() }
    }
}
