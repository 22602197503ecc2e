package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.common.components.theming.TelvatecTheme

internal object TelvatecThemeAvatarStatePreview {
    @Composable
    fun content() {
        // Shows the avatar with image and initials cleared under TelvatecTheme.
        TelvatecTheme { PanelAvatarCopyPreview.content() }
    }
}
