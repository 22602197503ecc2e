/*
 * Derives every sender name style from the theme's body2 typography, changing only the font weight
 * to bold.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import io.telvatec.ui.chat.components.ChatItemUiState

@Composable
internal fun SenderNameTextStyle(senderName: String, item: ChatItemUiState) =
    MaterialTheme.typography.body2.copy(
        fontWeight = FontWeight.Bold,
    )
