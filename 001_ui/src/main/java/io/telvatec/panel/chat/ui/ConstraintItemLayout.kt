/*
 * Constraint block for a ConstraintLayout child that places it just above or below the anchor
 * item, aligns it with the item's start or end edge, and sets its preferred width. The vertical
 * side comes from hasSpaceAtTop, the horizontal edge and inset from alignment and the avatar
 * flags.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import io.telvatec.ui.chat.components.items.Alignment

internal class ConstraintItemLayout(
    private val hasSpaceAtTop: Boolean,
    private val item: ConstrainedLayoutReference,
    private val showAvatarValue: Boolean,
    private val showAvatarSpaceValue: Boolean,
    private val alignment: Alignment.Horizontal,
    private val bubbleWidth: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // When true, the child's bottom sits 4dp above the item's top, so it appears over the
        // item; otherwise its top sits 4dp below the item's bottom.
        if (hasSpaceAtTop) {
            constrainAs.bottom.linkTo(
                anchor = item.top,
                margin = 4.dp,
            )
        } else {
            constrainAs.top.linkTo(
                anchor = item.bottom,
                margin = 4.dp,
            )
        }

        // 48dp in from the item's edge on its side when an avatar or its space is shown, clear of
        // it; no offset otherwise.
        val offset = when {
            !showAvatarValue && !showAvatarSpaceValue -> 0.dp
            alignment == Alignment.Horizontal.Start -> 48.dp
            else -> 48.dp
        }

        // Start links start edges and any other alignment links end edges, so the offset always
        // measures inward from the chosen edge.
        if (alignment == Alignment.Horizontal.Start) {
            constrainAs.start.linkTo(
                item.start,
                offset,
            )
        } else {
            constrainAs.end.linkTo(
                item.end,
                offset,
            )
        }

        // The preferred width is the larger of 200dp and bubbleWidth; for example, 150dp gives
        // 200dp and 260dp stays 260dp.
        constrainAs.width = Dimension.preferredValue(200.dp.coerceAtLeast(bubbleWidth))
    }
}
