package io.telvatec.ui.chat.components.items

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radius of chat bubbles unless a shape provider is given another.
 */
val defaultChatCornerRadius: Dp = 16.dp
