/*
 * Gives every sender and item zero avatar image padding, so the image sits unpadded.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatItemUiState

@Composable
internal fun AvatarImagePadding(senderName: String, item: ChatItemUiState): Dp = 0.dp
