/*
 * Stores each reported layout position in shared mutable state, so Compose readers of that state
 * recompose whenever the coordinates change.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ChatCoordinatesChangeHandler(
    private val chatCoordinatesDelegate: MutableState<LayoutCoordinates?>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        setChatCoordinates(coordinates)
    }

    fun setChatCoordinates(coordinates: LayoutCoordinates) {
        chatCoordinatesDelegate.value = coordinates
    }
}
