/*
 * Holds the look of a panel in its collapsed state: shape, border, background, elevation, title
 * and badge text, badge background and shape, and content padding. By default the border width and
 * color are Unspecified, the background is white and the elevation is 5.dp.
 */
package io.telvatec.panel.common.theme.styles

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import org.jetbrains.annotations.ApiStatus

/**
 * Module internal. Not be used outside of this library.
 */
@ApiStatus.Internal
data class CollapsedPanelStyle(
    val shape: Shape = RectangleShape,
    val borderWidth: Dp = Dp.Unspecified,
    val borderColorBrush: Brush = SolidColor(Color.Unspecified),
    val backgroundColorBrush: Brush = SolidColor(Color.White),
    val elevation: Dp = 5.dp,
    val titleTextStyle: TextStyle = TextStyle(),
    val badgeTextStyle: TextStyle = TextStyle(),
    val badgeBackgroundColorBrush: Brush = SolidColor(Color.Black),
    val badgeShape: Shape = CircleShape,
    val contentPadding: Dp = 8.dp
) {
    /**
     * This value is not a constructor property, so equals, hashCode and copy ignore it. It is read
     * from localPanelAvatarStackStyle on each access.
     */
    val avatarStackStyle
        /**
         * As a composable getter, it can only be read during composition.
         */
        @Composable
        @ReadOnlyComposable
        get() = localPanelAvatarStackStyle.current
}
