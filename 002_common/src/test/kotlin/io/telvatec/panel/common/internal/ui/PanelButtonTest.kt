/*
 * Clicks one button of each PanelButtonUiState kind, plus a disabled one, and records what
 * PanelButton passes to onClick. Each button is found by its key used as a test tag. The recorded
 * list must equal the enabled buttons' own states, in click order.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import io.telvatec.panel.common.internal.ui.PanelButtonUiState.Style
import io.telvatec.panel.common.theme.PanelsTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals

@RunWith(RobolectricTestRunner::class)
class PanelButtonTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun eachKindHandsItsOwnStateToOnClickUnlessDisabled() {
        val buttons = listOf(
            PanelButtonUiState.TextButton("text", "Go"),
            PanelButtonUiState.IconButton("icon", Icons.Filled.Share, "Share", Style.Outlined),
            PanelButtonUiState.IconTextButton("both", Icons.Filled.Call, "Call", Style.Contained),
            PanelButtonUiState.TextButton("off", "No", Style.OutlinedTranslucent, enabled = false),
        )
        val clicked = mutableListOf<PanelButtonUiState>()
        rule.setContent {
            MaterialTheme {
                PanelsTheme {
                    // PanelsTheme sits inside MaterialTheme because its defaults are read from the
                    // surrounding MaterialTheme.
                    Column { buttons.forEach { PanelButton(it, onClick = { state -> clicked += state }) } }
                }
            }
        }
        buttons.forEach { rule.onNodeWithTag(it.key).performClick() }
        // dropLast(1) removes the disabled "off" button, the only one expected to stay silent; a
        // duplicate or missing callback would also fail the equality.
        rule.runOnIdle { assertEquals(buttons.dropLast(1), clicked) }
    }
}
