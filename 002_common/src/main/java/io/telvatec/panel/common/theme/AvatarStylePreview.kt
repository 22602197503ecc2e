/*
 * Emits a label and a 100 by 50 dp swatch for both the avatar style and the avatar chip style,
 * with no layout container of its own, so the caller's layout arranges them.
 */
package io.telvatec.panel.common.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.telvatec.panel.common.theme.styles.localPanelAvatarChipStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarStyle

// Shows the background of the current avatar and avatar chip styles.
@Composable
internal fun AvatarStylePreview() {
    Text("Avatar Style")
    // The swatch reads the style's current value at this point in composition, so a
    // CompositionLocalProvider around the call changes what it shows.
    Box(modifier = Modifier
        .size(100.dp, 50.dp)
        .background(localPanelAvatarStyle.current.backgroundColor))
    Spacer(modifier = Modifier.size(16.dp))
    Text("Avatar Chip Style")
    Box(modifier = Modifier
        .size(100.dp, 50.dp)
        .background(localPanelAvatarChipStyle.current.backgroundColor))
    Spacer(modifier = Modifier.size(16.dp))
}
