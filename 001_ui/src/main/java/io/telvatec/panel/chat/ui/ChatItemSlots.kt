package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.telvatec.ui.chat.components.items.Alignment

// Slot shapes of the chat list: each is asked with an item's key and the item itself.

/**
 * Colour of an item's bubble.
 */
internal interface TChatBubbleColor<T> {
    @Composable
    operator fun invoke(key: String, item: T): Color
}

/**
 * Colour of an item's bubble border.
 */
internal interface TChatBubbleBorder<T> {
    @Composable
    operator fun invoke(key: String, item: T): Color
}

/**
 * Vertical alignment of an item in its row.
 */
internal interface TChatItemAlignment<T> {
    operator fun invoke(key: String, item: T): Alignment.Vertical
}

/**
 * What an item shows when its bubble is empty; null for nothing.
 */
internal interface TChatBubbleEmpty<T> {
    @Composable
    operator fun invoke(key: String, item: T): Any?
}
