package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.common.components.theming.TelvatecTheme

internal object TelvatecThemePanelSwitchPreview {
    @Composable
    fun content() {
        // Shows the switch whose second argument starts false, under TelvatecTheme.
        TelvatecTheme { PanelSwitchPreview.content() }
    }
}
