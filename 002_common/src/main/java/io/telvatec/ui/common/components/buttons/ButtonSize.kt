package io.telvatec.ui.common.components.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A button's size: the icon it draws and the padding around its content.
 */
enum class ButtonSize(val iconSize: Dp, val contentPadding: Dp) {
    SMALL(iconSize = 20.dp, contentPadding = 8.dp),
    LARGE(iconSize = 24.dp, contentPadding = 10.dp),
}
