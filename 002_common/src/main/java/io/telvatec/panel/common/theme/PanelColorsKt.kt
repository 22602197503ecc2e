package io.telvatec.panel.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import io.telvatec.panel.common.internal.defaults.ColorDefaults
import org.jetbrains.annotations.ApiStatus

/**
 * Without a provider this falls back to PanelColors() defaults, not the Material-derived set
 * below.
 */
@ApiStatus.Internal
public val localPanelColors: ProvidableCompositionLocal<PanelColors> = staticCompositionLocalOf { PanelColors() }

/**
 * Must run in composition since it reads MaterialTheme; border follows isLight.
 */
@ApiStatus.Internal
@Composable
public fun defaultPanelColors(): PanelColors = PanelColors(
    accent = MaterialTheme.colors.primary,
    onAccent = MaterialTheme.colors.onPrimary,
    destructive = MaterialTheme.colors.error,
    onDestructive = MaterialTheme.colors.onError,
    background = MaterialTheme.colors.background,
    primary = MaterialTheme.colors.onBackground,
    border = if (MaterialTheme.colors.isLight) ColorDefaults.borderLightMode else ColorDefaults.borderDarkMode
)
