package io.telvatec.ui.common.components.extensions

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * A faint fill over the surface: onSurface at 10% in a light theme, 3% in a dark one.
 */
val Colors.translucentSurface: Color
    get() = onSurface.copy(alpha = if (isLight) .1f else .03f)

/**
 * The hairline around surfaces: onSurface at 10%.
 */
val Colors.surfaceBorder: Color
    get() = onSurface.copy(alpha = .1f)
