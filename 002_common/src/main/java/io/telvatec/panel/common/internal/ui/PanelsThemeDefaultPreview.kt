/*
 * Wraps the unmodified avatar preview in PanelsTheme, so the avatar draws with that theme's
 * styling.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.panel.common.theme.PanelsTheme

internal object PanelsThemeDefaultPreview {
    @Composable
    fun content() {
        PanelsTheme { PanelAvatarPreview.content() }
    }
}
