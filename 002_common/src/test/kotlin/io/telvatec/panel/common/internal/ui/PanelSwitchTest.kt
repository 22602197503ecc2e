/*
 * Composes an enabled switch whose state lives in the composition and a disabled one, then clicks
 * both. It checks the drawn on/off state and every state reported through the callback.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import io.telvatec.panel.common.internal.ui.PanelItemUiState.PanelSwitchUiState
import io.telvatec.panel.common.theme.PanelsTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals

@RunWith(RobolectricTestRunner::class)
class PanelSwitchTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun clickTogglesAndReportsTheNewStateUnlessDisabled() {
        val reported = mutableListOf<PanelItemUiState>()
        rule.setContent {
            // The state is remembered so the callback below can store the reported value and
            // recompose. The second argument is what a click flips; the third is false only for
            // the disabled switch.
            var state by remember { mutableStateOf(PanelSwitchUiState("on", false, true)) }
            MaterialTheme {
                PanelsTheme {
                    Column {
                        // The reported state is fed back here, so the next composition draws the
                        // switch as on.
                        PanelSwitch(state, { reported += it; state = it as PanelSwitchUiState })
                        PanelSwitch(PanelSwitchUiState("off", false, false), { reported += it })
                    }
                }
            }
        }
        rule.onNodeWithTag("on").performClick().assertIsOn()
        rule.onNodeWithTag("off").performClick().assertIsOff()
        // Exactly one report is expected: the enabled switch's state with the second argument
        // flipped from false to true, and nothing from the disabled one.
        rule.runOnIdle { assertEquals(listOf<PanelItemUiState>(PanelSwitchUiState("on", true, true)), reported) }
    }
}
