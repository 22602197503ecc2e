package io.telvatec.ui.chat.components

/**
 * Reactions under an item. A null [reactionsInfo] still shows the add-reaction button; an empty
 * list shows nothing.
 */
data class ReactionsUiState(
    val reactionsInfo: List<ReactionInfo>?,
)

/**
 * One reaction and how many gave it; [isSelected] when the user gave it too, so they may take it
 * back.
 */
data class ReactionInfo(
    val reaction: String,
    val count: Int,
    val isSelected: Boolean = false,
)
