package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.common.components.theming.TelvatecTheme

internal object TelvatecThemeAvatarPreview {
    @Composable
    fun content() {
        // Shows the null-state avatar under TelvatecTheme instead of PanelsTheme.
        TelvatecTheme { PanelAvatarNoStatePreview.content() }
    }
}
