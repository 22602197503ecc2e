/*
 * Checks PanelsTheme in two ways. Values passed in explicitly must come back unchanged from its
 * accessors, and values left out must be derived from the enclosing MaterialTheme. The second test
 * composes a light and a dark MaterialTheme side by side and compares what each nested PanelsTheme
 * reports.
 */
package io.telvatec.panel.common.theme

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import io.telvatec.panel.common.internal.R
import io.telvatec.panel.common.internal.defaults.ColorDefaults
import io.telvatec.panel.common.theme.styles.AvatarStackStyle
import io.telvatec.panel.common.theme.styles.AvatarStyle
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals

@RunWith(RobolectricTestRunner::class)
class PanelsThemeTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun readsBackWhatItProvides() {
        val colors = PanelColors(primary = Color.Magenta)
        val icons = PanelIconography(share = 42)
        val avatar = AvatarStyle(shape = RectangleShape)
        val stack = AvatarStackStyle(spacing = 2.dp)
        // Stays null until the content composes; runOnIdle waits for composition before comparing.
        var read: List<Any>? = null
        rule.setContent {
            MaterialTheme {
                PanelsTheme(colors, icons, avatar, stack) {
                    // These are read from inside the content, so they are the values this
                    // PanelsTheme provides to its children.
                    read = listOf(PanelsTheme.colors, PanelsTheme.icons, PanelsTheme.avatarStyle, PanelsTheme.avatarStackStyle)
                }
            }
        }
        rule.runOnIdle { assertEquals(listOf(colors, icons, avatar, stack), read) }
    }

    @Test
    fun defaultsFollowTheSurroundingMaterialTheme() {
        val small = CutCornerShape(3.dp)
        val read = mutableMapOf<Boolean, Triple<PanelColors, PanelIconography, AvatarStyle>>()
        rule.setContent {
            // Both themes compose in one setContent; the map key records which theme each read
            // came from.
            for (light in listOf(true, false)) {
                // Light gets a blue primary and dark a red one, so the primary marks which theme
                // was read, while the shared small shape must come through in both.
                MaterialTheme(
                    colors = if (light) lightColors(primary = Color.Blue) else darkColors(primary = Color.Red),
                    shapes = Shapes(small = small),
                ) {
                    PanelsTheme { read[light] = Triple(PanelsTheme.colors, PanelsTheme.icons, PanelsTheme.avatarStyle) }
                }
            }
        }
        rule.runOnIdle {
            val (lightColors, lightIcons, lightAvatar) = read.getValue(true)
            val (darkColors, darkIcons, darkAvatar) = read.getValue(false)
            // The primary is copied from MaterialTheme: blue for light, red for dark.
            assertEquals(listOf(Color.Blue, Color.Red), listOf(lightColors.primary, darkColors.primary))
            // Text, border and the micDisabled icon are chosen by lightness; each list has the
            // light value first, then the dark one.
            assertEquals(listOf(Color.Black, Color.White), listOf(lightColors.text, darkColors.text))
            assertEquals(listOf(ColorDefaults.borderLightMode, ColorDefaults.borderDarkMode), listOf(lightColors.border, darkColors.border))
            assertEquals(listOf(R.drawable.common_ic_mic_off, R.drawable.common_ic_mic_off_dark), listOf(lightIcons.micDisabled, darkIcons.micDisabled))
            // The avatar shape takes MaterialTheme's small shape whether the theme is light or
            // dark.
            assertEquals(listOf(small, small), listOf(lightAvatar.shape, darkAvatar.shape))
        }
    }
}
