/*
 * Converts the pixel width of each reported size to dp with the given density and stores it in
 * shared state; at density 2, 300 pixels becomes 150 dp.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class ChatWidthChangeHandler(
    private val density: Density,
    private val chatWidthDelegate: MutableState<Dp>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        setChatWidth(with(density) { size.width.toDp() })
    }

    private fun setChatWidth(width: Dp) {
        chatWidthDelegate.value = width
    }
}
