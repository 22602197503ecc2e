/*
 * Constraint block that places a bubble in its parent. It sits offsetX from the start or end edge,
 * set by alignment, and yDp below the top. Its width is the chat width minus horizontal padding.
 */
package io.telvatec.panel.chat.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost
import io.telvatec.ui.chat.components.items.Alignment

internal class ContextMenuBubbleConstraint(
    private val alignment: Alignment.Horizontal,
    private val offsetX: Dp,
    private val outOfBoundsTop: Boolean,
    private val outOfBoundsBottom: Boolean,
    private val yDp: Dp,
    private val chatWidth: Dp,
    private val contentPadding: PaddingValues,
    private val screenConfiguration: Configuration,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        if (alignment == Alignment.Horizontal.Start) {
            constrainAs.start.linkTo(constrainAs.parent.start, offsetX)
        } else {
            constrainAs.end.linkTo(constrainAs.parent.end, offsetX)
        }
        // The yDp margin applies only when the bubble fits; if either flag is set, it is pinned to
        // the very top.
        constrainAs.top.linkTo(
            constrainAs.parent.top,
            if (!outOfBoundsTop && !outOfBoundsBottom) yDp else 0.dp,
        )
        // For example, chatWidth 360dp with 16dp padding on each side gives a fixed width of
        // 328dp.
        constrainAs.width = Dimension.value(
            chatWidth - contentPadding.calculateLeftPadding(LayoutDirection.Ltr) -
                contentPadding.calculateRightPadding(LayoutDirection.Ltr),
        )
        // When the bubble doesn't fit on screen, stretch it to the bottom and cap its height.
        if (outOfBoundsBottom || outOfBoundsTop) {
            // Linking both top and bottom to the parent lets the bubble span the parent's height
            // instead of starting at yDp.
            constrainAs.bottom.linkTo(constrainAs.parent.bottom)
            // The height wraps its content but is capped at 80% of screenHeightDp; for example, an
            // 800dp screen caps it at 640dp.
            constrainAs.height = Dimension.preferredWrapContent.atMost(
                (screenConfiguration.screenHeightDp.dp) * 0.8f,
            )
        }
    }
}
