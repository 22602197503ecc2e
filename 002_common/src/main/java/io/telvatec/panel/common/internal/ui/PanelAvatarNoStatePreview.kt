/*
 * Shows a 66 dp PanelAvatar that is given no state at all.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PanelAvatarNoStatePreview {
    @Composable
    fun content() {
        // Passing null, not a mapped state, takes the avatar's no-data path.
        PanelAvatar(Modifier.size(66.dp), null)
    }
}
