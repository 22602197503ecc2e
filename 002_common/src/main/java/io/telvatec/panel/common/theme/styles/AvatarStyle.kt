package io.telvatec.panel.common.theme.styles

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.telvatec.panel.common.internal.extensions.toSolidColor
import org.jetbrains.annotations.ApiStatus

/**
 * Avatar style.
 *
 * @property shape the avatar [Shape].
 * @property backgroundColor the avatar background color.
 * @property borderWidth the width of the border.
 */
data class AvatarStyle @JvmOverloads constructor(
    val shape: Shape = CircleShape,

    val backgroundColor: Brush = SolidColor(Color.Cyan),
) {
    /**
     * Declared in the body, so it is not in equals, hashCode or copy, and is always 1.dp.
     */
    @ApiStatus.Internal
    val borderWidth: Dp = 1.dp

    /**
     * Not a constructor parameter, so copy() resets it to null.
     */
    internal var imageColorFilter: ColorFilter? = null
        private set

    internal val activeBorderColorBrush: Brush = Color.Transparent.toSolidColor()

    /**
     * Reads MaterialTheme; initials use h5 in onPrimary.
     */
    @Composable
    @JvmName("getInitialsTextStyle")
    fun getInitialsTextStyle() =
        MaterialTheme.typography.h5.copy(
            color = MaterialTheme.colors.onPrimary,
        )

    /**
     * Border color in active state.
     *
     * @return The border color in active state.
     */
    @ApiStatus.Internal
    @Composable
    @JvmName("getBorderColorBrush")
    internal fun getBorderColorBrush() = Brush.linearGradient(
        colors = listOf(
            MaterialTheme.colors.onSurface.copy(alpha = 0.15f),
            MaterialTheme.colors.onSurface.copy(alpha = 0.15f),
        ),
    )
}
