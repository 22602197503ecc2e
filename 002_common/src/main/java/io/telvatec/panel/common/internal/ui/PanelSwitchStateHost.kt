/*
 * Holds a PanelSwitch preview whose state is remembered across recompositions. Each change the
 * switch reports is stored back into that state, and the switch is drawn under PanelsTheme with
 * the default colors' first copy argument set to black.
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

internal object PanelSwitchStateHost {
    @Composable
    fun content() {
        // Here the second constructor argument starts true.
        var state by remember { mutableStateOf(PanelItemUiState.PanelSwitchUiState("", true, true)) }
        // PanelsTheme is applied inside content, so callers such as TelvatecThemeSwitchPreview
        // cannot replace these colors from outside.
        PanelsTheme(defaultPanelColors().copy(Color.Black)) {
            // The modifier keeps its default; only the state and its change callback are given.
            PanelSwitch(state = state, onStateChange = {
                state = it as PanelItemUiState.PanelSwitchUiState
            })
        }
    }
}
