/*
 * Lays out both style swatches in a top-left column, then repeats them through AvatarStylePreview
 * inside a provider that replaces only the chip style, so in the lower pair only the chip swatch
 * turns red.
 */
package io.telvatec.panel.common.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import io.telvatec.panel.common.theme.styles.AvatarStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarChipStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarStyle

// Shows the current styles, then the same styles with the chip color overridden to red.
@Composable
internal fun ColorOverridePreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // These entries repeat AvatarStylePreview's body outside any override and give the
        // unmodified pair for comparison.
        Text("Avatar Style")
        Box(modifier = Modifier
            .size(100.dp, 50.dp)
            .background(localPanelAvatarStyle.current.backgroundColor))
        Spacer(modifier = Modifier.size(16.dp))
        Text("Avatar Chip Style")
        Box(modifier = Modifier
            .size(100.dp, 50.dp)
            .background(localPanelAvatarChipStyle.current.backgroundColor))
        Spacer(modifier = Modifier.size(16.dp))
        Text("Override of color to Red",
            style = MaterialTheme.typography.h5)
        // AvatarStyle is given only backgroundColor, so its other properties take their defaults
        // rather than the values of the enclosing chip style.
        CompositionLocalProvider(
            localPanelAvatarChipStyle provides AvatarStyle(
                backgroundColor = SolidColor(Color.Red),
            ),
        ) {
            // Its children land directly in this Column, below the heading.
            AvatarStylePreview()
        }
    }
}
