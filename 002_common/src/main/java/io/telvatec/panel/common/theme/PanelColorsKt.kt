/*
 * Supplies panel colors to composition through a static composition local holding PanelColors,
 * plus a builder that maps the current MaterialTheme palette onto the PanelColors fields.
 */
package io.telvatec.panel.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import io.telvatec.panel.common.internal.defaults.ColorDefaults
import org.jetbrains.annotations.ApiStatus

/**
 * Reads outside any provider get PanelColors() built with no arguments; because the local is
 * static, providing a new value recomposes the whole provided subtree.
 */
@ApiStatus.Internal
public val localPanelColors: ProvidableCompositionLocal<PanelColors> = staticCompositionLocalOf { PanelColors() }

@ApiStatus.Internal
@Composable
public fun defaultPanelColors(): PanelColors = PanelColors(
    primary = MaterialTheme.colors.primary,
    primaryContrast = MaterialTheme.colors.onPrimary,
    danger = MaterialTheme.colors.error,
    dangerContrast = MaterialTheme.colors.onError,
    background = MaterialTheme.colors.background,
    text = MaterialTheme.colors.onBackground,
    border = if (MaterialTheme.colors.isLight) ColorDefaults.borderLightMode else ColorDefaults.borderDarkMode
)
