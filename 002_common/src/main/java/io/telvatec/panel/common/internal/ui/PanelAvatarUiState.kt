/*
 * Holds what one avatar shows: a key, image data of any type, optional initials, and flags for
 * presence, audio, video and blocking.
 */
package io.telvatec.panel.common.internal.ui

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
data class PanelAvatarUiState(
    val key: String,
    val imageData: Any?,
    val userInitials: String? = null,
    val isPresent: Boolean = false,
    val isPublishingAudio: Boolean = false,
    val isPublishingVideo: Boolean = false,
    val isBlocked: Boolean = false,
)
