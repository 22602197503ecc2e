/*
 * Gives every avatar border the theme's primary color, ignoring the sender name and item.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

@Composable
internal fun AvatarBorderColor(senderName: String, item: ChatItemUiState) = MaterialTheme.colors.primary
