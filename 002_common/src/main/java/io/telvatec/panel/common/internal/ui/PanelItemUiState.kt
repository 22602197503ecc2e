/*
 * Roots every panel item state on a key; the switch state adds checked and enabled flags.
 */
package io.telvatec.panel.common.internal.ui

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
sealed class PanelItemUiState(
    open val key: String,
) {
    data class PanelSwitchUiState(
        override val key: String,
        val checked: Boolean,
        val enabled: Boolean,
    ) : PanelItemUiState(key)
}
