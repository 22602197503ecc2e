/*
 * Wraps ColorOverridePreview in PanelsTheme with custom avatar and avatar stack styles, so the
 * nested previews render under them.
 */
package io.telvatec.panel.common.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import io.telvatec.panel.common.theme.styles.AvatarStackStyle
import io.telvatec.panel.common.theme.styles.AvatarStyle

// Applies a circular gradient avatar style and zero stack spacing to the color override preview.
@Composable
internal fun AvatarStackPreview() {
    // The gradient colors are read from MaterialTheme.colors while these arguments are evaluated,
    // so they come from whatever Material theme encloses this call and not from anything
    // PanelsTheme sets up.
    PanelsTheme(avatarStyle = AvatarStyle(shape = CircleShape,
        backgroundColor = Brush.linearGradient(
            listOf(
                MaterialTheme.colors.primary,
                MaterialTheme.colors.primaryVariant,
            ),
        )),
        avatarStackStyle = AvatarStackStyle(
            spacing = 0f.dp,
        ),) {
        ColorOverridePreview()
    }
}
