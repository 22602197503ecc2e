/*
 * Holds the composition local for panel icons and builds a default icon set from the current
 * MaterialTheme.
 */
package io.telvatec.panel.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import io.telvatec.panel.common.internal.R
import io.telvatec.panel.common.internal.defaults.IconDefaults
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
public val localPanelIconography: ProvidableCompositionLocal<PanelIconography> = staticCompositionLocalOf { PanelIconography() }

/**
 * Only micDisabled depends on the theme: dark palettes get the dark mic-off drawable, while every
 * other icon keeps its constructor default from IconDefaults.
 */
@ApiStatus.Internal
@Composable
public fun defaultPanelIconography(): PanelIconography = PanelIconography(
    micDisabled = if (MaterialTheme.colors.isLight) {
        IconDefaults.micDisabledIcon
    } else {
        R.drawable.common_ic_mic_off_dark
    }
)
