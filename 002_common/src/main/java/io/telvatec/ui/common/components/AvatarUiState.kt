package io.telvatec.ui.common.components

/**
 * A user's avatar as the UI kit shows it: an image, or the user's initials when there is none.
 */
data class AvatarUiState(
    val key: String,
    val imageData: Any? = null,
    val title: String? = null,
    val userInitials: String? = null,
    val isPresent: Boolean = false,
    val isPublishingAudio: Boolean = false,
    val isPublishingVideo: Boolean = false,
    val isBlocked: Boolean = false,
)
