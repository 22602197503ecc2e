/*
 * Holds fixed colors for primary, danger and light-mode and dark-mode borders; the leading FF in
 * each ARGB literal makes every one fully opaque.
 */
package io.telvatec.panel.common.internal.defaults

import androidx.compose.ui.graphics.Color

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object ColorDefaults {
    val primary = Color(0xFF19D07B)
    val danger = Color(0xFFF84F7A)
    val borderLightMode = Color(0xFFE1E3F0)
    val borderDarkMode = Color(0xFF2D2D2E)
}
