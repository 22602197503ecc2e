package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.panel.common.theme.PanelsTheme

internal object PanelsThemeAvatarPreview {
    @Composable
    fun content() {
        // Shows the gradient avatar preview inside PanelsTheme rather than TelvatecTheme.
        PanelsTheme { PanelAvatarGradientPreview.content() }
    }
}
