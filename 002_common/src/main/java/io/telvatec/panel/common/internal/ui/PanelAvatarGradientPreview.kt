/*
 * Draws the title-cleared avatar preview with its background swapped for a linear gradient of the
 * theme's primary and secondary colors, each at 0.75 alpha. Every other field of
 * PanelsTheme.avatarStyle is kept by copy.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Brush
import io.telvatec.panel.common.theme.PanelsTheme
import io.telvatec.panel.common.theme.styles.localPanelAvatarStyle

internal object PanelAvatarGradientPreview {
    @Composable
    fun content() {
        CompositionLocalProvider(
            localPanelAvatarStyle provides
                PanelsTheme.avatarStyle.copy(
                    backgroundColor =
                        Brush.linearGradient(
                            listOf(
                                MaterialTheme.colors.primary.copy(alpha = 0.75f),
                                MaterialTheme.colors.secondary.copy(alpha = 0.75f),
                            ),
                        ),
                ),
        ) {
            // This preview sees the gradient only because it is composed inside the provider's
            // content lambda.
            PanelAvatarUiStateWithStatePreview.content()
        }
    }
}
