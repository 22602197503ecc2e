/*
 * Gives every avatar the theme's primary color as background, whatever sender or item is passed.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

@Composable
internal fun AvatarBackgroundColor(senderName: String, item: ChatItemUiState) = MaterialTheme.colors.primary
