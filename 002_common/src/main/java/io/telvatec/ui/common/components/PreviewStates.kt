/*
 * Holds one fixed avatar sample for previews, with a vector icon as its image and initials as the
 * fallback.
 */
package io.telvatec.ui.common.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person

/**
 * Sample states for the IDE's previews.
 */
object PreviewStates {
    val avatar = AvatarUiState(
        key = "preview-avatar",
        imageData = Icons.Filled.Person,
        title = "Ada Lovelace",
        userInitials = "AL",
        isPresent = true,
    )
}
