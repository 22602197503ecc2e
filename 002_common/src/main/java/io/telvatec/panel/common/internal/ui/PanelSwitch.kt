package io.telvatec.panel.common.internal.ui

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import io.telvatec.panel.common.theme.localPanelColors
import org.jetbrains.annotations.ApiStatus

/**
 * A panel switch showing [state]; a toggle hands [onStateChange] a copy of the state with the new
 * checked value, and the caller decides whether to show it. Tagged with the state's key for test
 * lookup, like PanelButton.
 */
@ApiStatus.Internal
@Composable
fun PanelSwitch(
    state: PanelItemUiState.PanelSwitchUiState,
    onStateChange: (PanelItemUiState) -> Unit,
    modifier: Modifier = Modifier,
) {
    Switch(
        checked = state.checked,
        onCheckedChange = { onStateChange(state.copy(checked = it)) },
        modifier = modifier.testTag(state.key),
        enabled = state.enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = localPanelColors.current.primary,
            checkedTrackColor = localPanelColors.current.primary,
        ),
    )
}
