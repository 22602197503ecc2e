package io.telvatec.ui.common.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale

/**
 * Draws [data] when it is a [Painter], an [ImageBitmap] or an [ImageVector], clipped to [shape];
 * any other value draws nothing.
 */
@Composable
fun CoreImage(
    data: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    shape: Shape = RectangleShape,
    colorFilter: ColorFilter? = null,
) {
    val painter = when (data) {
        is Painter -> data
        is ImageBitmap -> remember(data) { BitmapPainter(data) }
        is ImageVector -> rememberVectorPainter(data)
        else -> return
    }
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.clip(shape),
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}

/**
 * Draws an icon: the same kinds of image as the other overload, unclipped and fitted.
 */
@Composable
fun CoreImage(
    icon: Any,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
) = CoreImage(
    data = icon,
    contentDescription = contentDescription,
    modifier = modifier,
    colorFilter = colorFilter,
)
