package io.telvatec.ui.common.components.buttons

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import io.telvatec.ui.common.components.extensions.surfaceBorder
import io.telvatec.ui.common.components.extensions.translucentSurface

/**
 * How a button is drawn: its fill, its content colour, its border (none when null), size and shape.
 */
data class ButtonStyle(
    val backgroundColor: Color,
    val contentColor: Color,
    val borderColor: Color?,
    val size: ButtonSize,
    val shape: Shape,
) {
    companion object {
        /**
         * A filled button, primary by default.
         */
        @Composable
        fun containedButtonStyle(
            backgroundColor: Color = MaterialTheme.colors.primary,
            contentColor: Color = MaterialTheme.colors.onPrimary,
            size: ButtonSize = ButtonSize.SMALL,
            shape: Shape = MaterialTheme.shapes.small,
        ) = ButtonStyle(backgroundColor, contentColor, null, size, shape)

        /**
         * A transparent button with a border.
         */
        @Composable
        fun outlinedButtonStyle(
            borderColor: Color = MaterialTheme.colors.surfaceBorder,
            contentColor: Color = MaterialTheme.colors.onSurface,
            size: ButtonSize = ButtonSize.SMALL,
            shape: Shape = MaterialTheme.shapes.small,
        ) = ButtonStyle(Color.Transparent, contentColor, borderColor, size, shape)

        /**
         * A bordered button over a faint translucent fill.
         */
        @Composable
        fun outlinedTranslucentButtonStyle(
            contentColor: Color = MaterialTheme.colors.onSurface,
            size: ButtonSize = ButtonSize.SMALL,
            shape: Shape = MaterialTheme.shapes.small,
        ) = ButtonStyle(
            MaterialTheme.colors.translucentSurface,
            contentColor,
            MaterialTheme.colors.surfaceBorder,
            size,
            shape,
        )
    }
}
