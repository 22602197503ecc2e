/*
 * Hosts an interactive PanelSwitch preview that keeps its state in a remembered mutable value. It
 * is themed by PanelsTheme, using the default panel colors with black as their first copy
 * argument.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import io.telvatec.panel.common.theme.PanelsTheme
import io.telvatec.panel.common.theme.defaultPanelColors

internal object PanelSwitchPreview {
    @Composable
    fun content() {
        // remember keeps the state across recompositions, and the second constructor argument
        // starts false.
        var state by remember { mutableStateOf(PanelItemUiState.PanelSwitchUiState("", false, true)) }
        PanelsTheme(defaultPanelColors().copy(Color.Black)) {
            // The callback writes the new state back, so the switch recomposes with it. The cast
            // throws if another PanelItemUiState subtype arrives.
            PanelSwitch(state = state, onStateChange = {
                state = it as PanelItemUiState.PanelSwitchUiState
            })
        }
    }
}
