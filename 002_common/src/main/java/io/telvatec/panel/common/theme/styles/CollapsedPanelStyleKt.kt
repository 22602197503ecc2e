@file:JvmName("CollapsedPanelStyleKt")

package io.telvatec.panel.common.theme.styles

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.telvatec.panel.common.theme.localPanelColors

import org.jetbrains.annotations.ApiStatus

/**
 * Module internal. Not be used outside of this library.
 */
@ApiStatus.Internal
val localPanelCollapsedPanelStyle =
    staticCompositionLocalOf { CollapsedPanelStyle() }

/**
 * Module internal. Not be used outside of this library.
 */
@ApiStatus.Internal
@Composable
fun defaultCollapsedPanelStyle(
    shape: Shape = MaterialTheme.shapes.medium,
    borderWidth: Dp = 1.dp,
    borderColorBrush: Brush = SolidColor(localPanelColors.current.border),
    backgroundColorBrush: Brush = SolidColor(localPanelColors.current.surface),
    elevation: Dp = 5.dp,
    titleTextStyle: TextStyle = MaterialTheme.typography.body1.copy(
        color = localPanelColors.current.text,
        fontWeight = FontWeight.Bold
    ),
    badgeTextStyle: TextStyle = MaterialTheme.typography.body2.copy(
        color = localPanelColors.current.primaryContrast,
        fontWeight = FontWeight.Bold
    ),
    badgeBackgroundColorBrush: Brush = SolidColor(
        localPanelColors.current.primary
    ),
    badgeShape: Shape = CircleShape,
    contentPadding: Dp = 8.dp
) =
    CollapsedPanelStyle(
        shape = shape,
        borderWidth = borderWidth,
        borderColorBrush = borderColorBrush,
        backgroundColorBrush = backgroundColorBrush,
        elevation = elevation,
        titleTextStyle = titleTextStyle,
        badgeTextStyle = badgeTextStyle,
        badgeBackgroundColorBrush = badgeBackgroundColorBrush,
        badgeShape = badgeShape,
        contentPadding = contentPadding
    )
