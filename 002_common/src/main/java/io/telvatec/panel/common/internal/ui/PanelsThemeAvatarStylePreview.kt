/*
 * Composes PanelAvatarStyleProvider inside PanelsTheme, so the avatar style it provides comes from
 * that theme.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.panel.common.theme.PanelsTheme

internal object PanelsThemeAvatarStylePreview {
    @Composable
    fun content() {
        PanelsTheme { PanelAvatarStyleProvider.content() }
    }
}
