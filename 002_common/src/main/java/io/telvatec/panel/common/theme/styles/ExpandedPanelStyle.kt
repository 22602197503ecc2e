/*
 * Holds the look of an expanded panel as an immutable value: background and border brushes, border
 * width, and title and subtitle text styles.
 */
package io.telvatec.panel.common.theme.styles

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.annotations.ApiStatus

/**
 * None of these defaults read a theme; defaultExpandedPanelStyle builds the themed version.
 */
@ApiStatus.Internal
data class ExpandedPanelStyle(
    val backgroundColorBrush: Brush = SolidColor(Color.White),
    val borderColorBrush: Brush = SolidColor(Color.LightGray),
    val borderWidth: Dp = 1.dp,
    val titleTextStyle: TextStyle = TextStyle(),
    val subtitleTextStyle: TextStyle = TextStyle(),
)
