// Stands in for ConstraintLayout's Compose layer (androidx.constraintlayout.compose): its measurer,
// which here measures the children and hands their constraints to constraintlayout-core's solver,
// and the designInfoProvider semantics property that carries it.
package androidx.constraintlayout.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

/**
 * Measures a [ConstraintLayout]'s children, lets constraintlayout-core's solver position them by
 * their constraints and places each where the solver puts it.
 */
class Measurer internal constructor() {

    internal fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new container each pass, so no links of an earlier pass stay behind
        val root = ConstraintWidgetContainer()
        root.horizontalDimensionBehaviour =
            if (constraints.hasFixedWidth) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT
        root.verticalDimensionBehaviour =
            if (constraints.hasFixedHeight) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT
        root.width = constraints.minWidth
        root.height = constraints.minHeight

        // Every widget first, so that a block can link to a child that comes after its own
        val widgets = HashMap<Any, ConstraintWidget>()
        widgets[ParentId] = root
        val children = measurables.map { measurable ->
            ConstraintWidget().also { widget ->
                root.add(widget)
                (measurable.parentData as? ConstrainedChild)?.let { widgets[it.ref.id] = widget }
            }
        }
        val placeables = measurables.mapIndexed { index, measurable ->
            val scope = ConstrainScope(children[index], widgets, this)
            (measurable.parentData as? ConstrainedChild)?.constrainBlock?.invoke(scope)
            val (minWidth, maxWidth) = sizeRange(scope.width, constraints.maxWidth)
            val (minHeight, maxHeight) = sizeRange(scope.height, constraints.maxHeight)
            // The solver gets each child's measured size as fixed and only positions it
            measurable.measure(Constraints(minWidth, maxWidth, minHeight, maxHeight)).also {
                children[index].width = it.width
                children[index].height = it.height
            }
        }
        root.layout()

        return layout(
            root.width.coerceIn(constraints.minWidth, constraints.maxWidth),
            root.height.coerceIn(constraints.minHeight, constraints.maxHeight),
        ) {
            placeables.forEachIndexed { index, placeable ->
                placeable.place(children[index].x, children[index].y)
            }
        }
    }

    // Smallest and largest size along one axis, in px, with the layout's largest as layoutMax
    private fun Density.sizeRange(dimension: Dimension, layoutMax: Int): Pair<Int, Int> {
        val max = dimension.max.roundToPx()
        if (dimension.size == Dp.Unspecified) return 0 to minOf(max, layoutMax)
        val size = dimension.size.roundToPx().coerceAtMost(if (dimension.preferred) minOf(max, layoutMax) else max)
        return size to size
    }
}

private val DesignInfoProviderKey = SemanticsPropertyKey<Measurer>("DesignInfoProvider")

/** The [Measurer] of a ConstraintLayout, set on its semantics for design tools. */
var SemanticsPropertyReceiver.designInfoProvider by DesignInfoProviderKey
