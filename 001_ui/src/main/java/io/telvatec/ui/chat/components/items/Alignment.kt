package io.telvatec.ui.chat.components.items

/**
 * Where a chat item sits in its row: the [Horizontal] side it keeps to, and the [Vertical] line
 * its avatar and bubble share.
 */
sealed interface Alignment {
    enum class Horizontal : Alignment { Start, End }

    sealed interface Vertical : Alignment {
        data object Bottom : Vertical
    }
}
