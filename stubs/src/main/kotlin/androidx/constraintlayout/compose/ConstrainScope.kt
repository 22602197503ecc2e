// Stands in for ConstraintLayout's Compose layer (androidx.constraintlayout.compose): the
// constrainAs block's receiver and the sizes it sets, only the members the chat's context menu calls.
package androidx.constraintlayout.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget

/**
 * Receiver of a constrainAs block: links the child's sides to other references and sets its size.
 * It writes straight into the child's solver widget.
 */
class ConstrainScope internal constructor(
    private val widget: ConstraintWidget,
    private val widgets: Map<Any, ConstraintWidget>,
    private val density: Density,
) {
    /** The layout itself. */
    val parent = ConstrainedLayoutReference(ParentId)
    val start = Anchorable(ConstraintAnchor.Type.LEFT)
    val end = Anchorable(ConstraintAnchor.Type.RIGHT)
    val top = Anchorable(ConstraintAnchor.Type.TOP)
    val bottom = Anchorable(ConstraintAnchor.Type.BOTTOM)

    // Unset, the child wraps its content
    var width: Dimension = Dimension.preferredWrapContent
    var height: Dimension = Dimension.preferredWrapContent

    /** One side of the child. */
    inner class Anchorable internal constructor(private val type: ConstraintAnchor.Type) {
        /** Keeps this side [margin] away from [anchor], a side of another reference or the parent. */
        fun linkTo(anchor: ConstrainedLayoutAnchor, margin: Dp = 0.dp) {
            widget.connect(type, widgets.getValue(anchor.id), anchor.type, with(density) { margin.roundToPx() })
        }
    }
}

/**
 * A child's size along one axis: [size] (unspecified wraps the content), never above [max]. A
 * preferred size also gives way to the layout's own bounds.
 */
class Dimension internal constructor(
    internal val size: Dp,
    internal val preferred: Boolean,
    internal val max: Dp = Dp.Infinity,
) {
    companion object {
        /** Exactly [dp]. */
        fun value(dp: Dp) = Dimension(dp, preferred = false)

        /** [dp], or less where the layout is smaller. */
        fun preferredValue(dp: Dp) = Dimension(dp, preferred = true)

        /** The content's own size within the layout's bounds. */
        val preferredWrapContent: Dimension
            get() = Dimension(Dp.Unspecified, preferred = true)
    }
}

/** The same size, capped at [dp]. */
fun Dimension.atMost(dp: Dp) = Dimension(size, preferred, dp)
