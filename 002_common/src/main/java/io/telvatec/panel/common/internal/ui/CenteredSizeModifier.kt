/*
 * Measures the child with the incoming constraints unchanged, then reports a size at least as
 * large as the given DpSize and places the child in its middle. Equality and hash depend on size
 * alone.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.roundToInt

/**
 * Enforces a minimum [size] on the content and centers the measured child within it.
 */
private class CenteredSizeModifier(
    private val size: DpSize,
) : LayoutModifier {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val childWidth = placeable.width
        val childHeight = placeable.height

        // The minimum is converted to pixels and taken per axis, so a child larger than the
        // minimum on one axis keeps its own extent there.
        val selfWidth = maxOf(childWidth, size.width.roundToPx())
        val selfHeight = maxOf(childHeight, size.height.roundToPx())

        return layout(selfWidth, selfHeight) {
            // Example: a width of 48 and a child width of 31 give 17 / 2f = 8.5, rounded to 9; a
            // child at least as large as the minimum gets offset 0.
            val childX = ((selfWidth - childWidth) / 2f).roundToInt()
            val childY = ((selfHeight - childHeight) / 2f).roundToInt()
            placeable.place(childX, childY)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CenteredSizeModifier) return false
        return size == other.size
    }

    override fun hashCode(): Int = size.hashCode()
}
