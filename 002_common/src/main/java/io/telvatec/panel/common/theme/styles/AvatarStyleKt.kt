/*
 * Supplies avatar styling through two static composition locals, one for plain avatars and one for
 * avatar chips, each falling back to a bare AvatarStyle(). The composable factories build
 * theme-derived styles from MaterialTheme shapes and colors, which are meant to be provided
 * through these locals.
 */
@file:JvmName("AvatarStyleKt")

package io.telvatec.panel.common.theme.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

import io.telvatec.panel.common.internal.extensions.toSolidColor
import io.telvatec.ui.common.components.extensions.translucentSurface

import org.jetbrains.annotations.ApiStatus

/**
 * A static local recomposes the whole subtree under its provider when the provided value changes,
 * rather than tracking individual readers.
 */
@ApiStatus.Internal
val localPanelAvatarStyle = staticCompositionLocalOf {
    AvatarStyle()
}

@ApiStatus.Internal
val localPanelAvatarChipStyle = staticCompositionLocalOf {
    AvatarStyle()
}

@ApiStatus.Internal
@Composable
fun defaultAvatarStyle(
    shape: Shape = MaterialTheme.shapes.small,
    brush: Brush = MaterialTheme.colors.translucentSurface.toSolidColor()
) = AvatarStyle(
    shape = shape,
    backgroundColor = brush
)

/**
 * The chip background is a gradient from primary to primaryVariant, both at half opacity. Unlike
 * defaultAvatarStyle, it takes no overrides.
 */
@ApiStatus.Internal
@Composable
fun defaultAvatarChipStyle() = AvatarStyle(
    shape = MaterialTheme.shapes.small,
    backgroundColor = Brush.linearGradient(
        listOf(
            MaterialTheme.colors.primary.copy(alpha = 0.5f),
            MaterialTheme.colors.primaryVariant.copy(alpha = 0.5f)
        )
    )
)
