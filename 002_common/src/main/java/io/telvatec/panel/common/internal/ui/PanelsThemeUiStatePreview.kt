/*
 * Places the title-cleared avatar preview inside PanelsTheme, so the theme values it reads come
 * from there.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import io.telvatec.panel.common.theme.PanelsTheme

internal object PanelsThemeUiStatePreview {
    @Composable
    fun content() {
        PanelsTheme { PanelAvatarUiStatePreview.content() }
    }
}
