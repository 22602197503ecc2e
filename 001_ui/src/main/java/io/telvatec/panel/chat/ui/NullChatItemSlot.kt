/*
 * Ignores both arguments and always returns null, typed as Nothing?.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composable
import io.telvatec.ui.chat.components.ChatItemUiState

@Composable
internal fun NullChatItemSlot(messageId: String, message: ChatItemUiState): Nothing? = null
