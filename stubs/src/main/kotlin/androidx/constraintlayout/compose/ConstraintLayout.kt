// Stands in for ConstraintLayout's Compose layer (androidx.constraintlayout.compose), which is
// served for no desktop target: the layout, its scope and references, with only the members the
// chat's context menu calls; the solving is handed on to constraintlayout-core (see Measurer).
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.core.widgets.ConstraintAnchor

/**
 * Places its children where the constraint solver puts them, by the constraints each child sets
 * with [ConstraintLayoutScope.constrainAs]. The content gets the scope and a callback that asks for
 * a new measure pass when the helpers it made have changed.
 */
@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.(onHelpersChanged: () -> Unit) -> Unit,
) {
    val measurer = remember { Measurer() }
    val scope = remember { ConstraintLayoutScope() }
    // Read while measuring, so flipping it measures again
    val remeasureRequester = remember { mutableStateOf(false) }
    Layout(
        content = { scope.content { remeasureRequester.value = !remeasureRequester.value } },
        modifier = modifier,
    ) { measurables, constraints ->
        remeasureRequester.value
        with(measurer) { measure(measurables, constraints) }
    }
}

/**
 * Receiver of [ConstraintLayout]'s content: makes the references and binds children to them.
 */
class ConstraintLayoutScope internal constructor() {
    // Ids count from 0 after each reset(), so every pass gives its references the same ids
    private var nextId = 0

    /**
     * Hash of the helpers (barriers, guidelines, chains) made since [reset]; none are stood in for,
     * so it stays the same.
     */
    val helpersHashCode: Int = 0

    /** Starts a new pass: references made from now on get the ids of the previous pass. */
    fun reset() {
        nextId = 0
    }

    /** New references, taken by destructuring. */
    fun createRefs() = ConstrainedLayoutReferences()

    /** Binds this child to [ref]; [constrainBlock] sets its constraints when the layout measures. */
    fun Modifier.constrainAs(
        ref: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit,
    ): Modifier = then(ConstrainedChild(ref, constrainBlock))

    /** The references of one [createRefs] call; each component is a new one. */
    inner class ConstrainedLayoutReferences internal constructor() {
        operator fun component1() = ConstrainedLayoutReference(nextId++)
        operator fun component2() = ConstrainedLayoutReference(nextId++)
    }
}

/**
 * A child's handle in a [ConstraintLayout]; its sides are what other children link to.
 */
class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = ConstrainedLayoutAnchor(id, ConstraintAnchor.Type.LEFT)
    val end = ConstrainedLayoutAnchor(id, ConstraintAnchor.Type.RIGHT)
    val top = ConstrainedLayoutAnchor(id, ConstraintAnchor.Type.TOP)
    val bottom = ConstrainedLayoutAnchor(id, ConstraintAnchor.Type.BOTTOM)
}

/**
 * One side of a reference, as the solver names it (start and end are left and right).
 */
class ConstrainedLayoutAnchor internal constructor(
    internal val id: Any,
    internal val type: ConstraintAnchor.Type,
)

// The id of the layout itself, which ConstrainScope.parent refers to
internal object ParentId

// Parent data that carries a child's reference and constraints to the measure pass
internal class ConstrainedChild(
    val ref: ConstrainedLayoutReference,
    val constrainBlock: ConstrainScope.() -> Unit,
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?) = this@ConstrainedChild
}
