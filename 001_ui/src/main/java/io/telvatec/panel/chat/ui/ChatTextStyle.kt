/*
 * Builds every message's text style from the theme's body1, overriding only color to onBackground,
 * font size to 16sp and line height to 21sp.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import io.telvatec.ui.chat.components.ChatItemUiState

@Composable
internal fun ChatTextStyle(senderName: String, item: ChatItemUiState) =
    MaterialTheme.typography.body1.copy(
        color = MaterialTheme.colors.onBackground,
        fontSize = 16.sp,
        lineHeight = 21.sp,
    )
