/*
 * Builds themed style values for expanded panels and list items, and declares the composition
 * locals through which a subtree receives them. Both default functions read the current panel
 * colors and Material theme, so they must run inside composition. When no value is provided, the
 * locals fall back to bare constructor defaults, not to these themed builders.
 */
@file:JvmName("ExpandedPanelStyleKt")

package io.telvatec.panel.common.theme.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import io.telvatec.panel.common.internal.defaults.AlphaDefaults
import io.telvatec.panel.common.theme.localPanelColors
import org.jetbrains.annotations.ApiStatus

/**
 * This is a static local, so providing a new value recomposes the whole subtree rather than only
 * the code that reads it.
 */
@ApiStatus.Internal
val localPanelExpandedPanelStyle = staticCompositionLocalOf { ExpandedPanelStyle() }

@ApiStatus.Internal
val localPanelListItemStyle = staticCompositionLocalOf { ListItemStyle() }

/**
 * The subtitle takes the title's color with its alpha replaced by AlphaDefaults.Subtext. Border
 * width keeps its 1.dp default.
 */
@ApiStatus.Internal
@Composable
fun defaultExpandedPanelStyle() = ExpandedPanelStyle(
    backgroundColorBrush = SolidColor(localPanelColors.current.surface),
    borderColorBrush = SolidColor(localPanelColors.current.border),
    titleTextStyle = MaterialTheme.typography.h6.copy(
        color = MaterialTheme.colors.onBackground
    ),
    subtitleTextStyle = MaterialTheme.typography.body1.copy(
        color = MaterialTheme.colors.onBackground.copy(alpha = AlphaDefaults.Subtext)
    )
)

/**
 * Each text style sits one typography step below the panel's (body1 and body2 instead of h6 and
 * body1).
 */
@ApiStatus.Internal
@Composable
fun defaultListItemStyle() = ListItemStyle(
    titleTextStyle = MaterialTheme.typography.body1.copy(
        color = MaterialTheme.colors.onBackground
    ),
    subtitleTextStyle = MaterialTheme.typography.body2.copy(
        color = MaterialTheme.colors.onBackground.copy(alpha = AlphaDefaults.Subtext)
    ),
    subtitleIconColorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
)
