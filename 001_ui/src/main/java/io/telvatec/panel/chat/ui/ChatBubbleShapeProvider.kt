package io.telvatec.panel.chat.ui

import androidx.compose.ui.graphics.Shape
import io.telvatec.ui.chat.components.ChatItemUiState

/**
 * This interface provides shapes for chat bubbles.
 */
public interface ChatBubbleShapeProvider {

    /**
     * Gets bubble shape for [currentItemState], given the [aboveItemState] and [belowItemState] items.
     *
     * @param currentItemState - state for item, which shape you want to get.
     * @param aboveItemState - state for item above [currentItemState].
     * Can be null, if there is no item above [currentItemState].
     * @param belowItemState - state for item below [currentItemState].
     * Can be null, if there is no item below [currentItemState].
     *
     * @return bubble [Shape] for [currentItemState].
     */
    public fun provideShape(
        currentItemState: ChatItemUiState,
        aboveItemState: ChatItemUiState? = null,
        belowItemState: ChatItemUiState? = null
    ): Shape
}
