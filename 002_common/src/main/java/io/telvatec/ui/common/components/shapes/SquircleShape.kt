package io.telvatec.ui.common.components.shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * A squircle: each corner is a quarter of the superellipse |x|^4 + |y|^4 = 1 instead of a circle's
 * quarter, so edges run into corners without a visible kink. With the default 50% corners the
 * whole shape is one superellipse.
 */
class SquircleShape(
    topStart: CornerSize = CornerSize(50),
    topEnd: CornerSize = CornerSize(50),
    bottomEnd: CornerSize = CornerSize(50),
    bottomStart: CornerSize = CornerSize(50),
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize,
    ) = SquircleShape(topStart, topEnd, bottomEnd, bottomStart)

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        val ltr = layoutDirection == LayoutDirection.Ltr
        val topLeft = if (ltr) topStart else topEnd
        val topRight = if (ltr) topEnd else topStart
        val bottomRight = if (ltr) bottomEnd else bottomStart
        val bottomLeft = if (ltr) bottomStart else bottomEnd
        val path = Path()
        path.moveTo(0f, topLeft)
        // Clockwise: each corner is drawn from its centre, starting on the edge it comes from.
        corner(path, Offset(topLeft, topLeft), topLeft, 180.0)
        corner(path, Offset(size.width - topRight, topRight), topRight, 270.0)
        corner(path, Offset(size.width - bottomRight, size.height - bottomRight), bottomRight, 0.0)
        corner(path, Offset(bottomLeft, size.height - bottomLeft), bottomLeft, 90.0)
        path.close()
        return Outline.Generic(path)
    }

    private fun corner(path: Path, centre: Offset, radius: Float, startDegrees: Double) {
        for (step in 0..STEPS) {
            val angle = Math.toRadians(startDegrees + 90.0 * step / STEPS)
            val c = cos(angle)
            val s = sin(angle)
            // The parametric superellipse: sign(t) * |t|^(1/2) on each axis for exponent 4.
            val x = centre.x + radius * (Math.signum(c) * Math.abs(c).pow(0.5)).toFloat()
            val y = centre.y + radius * (Math.signum(s) * Math.abs(s).pow(0.5)).toFloat()
            path.lineTo(x, y)
        }
    }

    override fun equals(other: Any?) = other is SquircleShape &&
        topStart == other.topStart && topEnd == other.topEnd &&
        bottomEnd == other.bottomEnd && bottomStart == other.bottomStart

    override fun hashCode() = listOf(topStart, topEnd, bottomEnd, bottomStart).hashCode()

    private companion object {
        const val STEPS = 24
    }
}
