/*
 * Renders every listed preview offscreen and fails with the names of those whose image has fewer
 * than two distinct pixel colours, that is, a single flat fill. colours builds a fresh scene for
 * each preview and closes it before returning.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import io.telvatec.panel.common.theme.AvatarStackPreview
import io.telvatec.panel.common.theme.ColorOverridePreview
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals

@RunWith(RobolectricTestRunner::class)
class PreviewsRenderTest {
    /**
     * The map is keyed by name so that a failure lists which previews came out blank, not just how
     * many.
     */
    private val previews: Map<String, @Composable () -> Unit> = mapOf(
        "PanelAvatarCopyPreview" to { PanelAvatarCopyPreview.content() },
        "PanelAvatarGradientPreview" to { PanelAvatarGradientPreview.content() },
        "PanelAvatarNoStatePreview" to { PanelAvatarNoStatePreview.content() },
        "PanelAvatarPreview" to { PanelAvatarPreview.content() },
        "PanelAvatarStyleProvider" to { PanelAvatarStyleProvider.content() },
        "PanelAvatarUiStatePreview" to { PanelAvatarUiStatePreview.content() },
        "PanelAvatarUiStateWithStatePreview" to { PanelAvatarUiStateWithStatePreview.content() },
        "PanelAvatarWithStatePreview" to { PanelAvatarWithStatePreview.content() },
        "PanelSwitchPreview" to { PanelSwitchPreview.content() },
        "PanelSwitchStateHost" to { PanelSwitchStateHost.content() },
        "PanelsThemeAvatarPreview" to { PanelsThemeAvatarPreview.content() },
        "PanelsThemeAvatarStylePreview" to { PanelsThemeAvatarStylePreview.content() },
        "PanelsThemeDefaultPreview" to { PanelsThemeDefaultPreview.content() },
        "PanelsThemeUiStatePreview" to { PanelsThemeUiStatePreview.content() },
        "TelvatecThemeAvatarPreview" to { TelvatecThemeAvatarPreview.content() },
        "TelvatecThemeAvatarStatePreview" to { TelvatecThemeAvatarStatePreview.content() },
        "TelvatecThemePanelSwitchPreview" to { TelvatecThemePanelSwitchPreview.content() },
        "TelvatecThemeSwitchPreview" to { TelvatecThemeSwitchPreview.content() },
        "ColorOverridePreview" to { ColorOverridePreview() },
        "AvatarStackPreview" to { AvatarStackPreview() },
    )

    @Test
    fun everyCallablePreviewRendersAnImage() {
        // For example, an image that is white everywhere has one distinct colour and is kept as
        // blank; any drawn shape in another colour makes the count two and passes.
        val blank = previews.filterValues { colours(it) < 2 }.keys
        // Comparing with an empty set makes the failure message print the blank names.
        assertEquals(emptySet(), blank)
    }

    private fun colours(content: @Composable () -> Unit): Int {
        // Each preview gets its own 240 by 400 pixel scene, so no drawing carries over between
        // previews.
        val scene = ImageComposeScene(240, 400, content = content)
        try {
            // Counts distinct packed colour values over the whole pixel buffer, so even a thin
            // line of a second colour raises the count to two.
            return scene.render().toComposeImageBitmap().toPixelMap().buffer.toSet().size
        } finally {
            // Closing in finally releases the scene even when render throws.
            scene.close()
        }
    }
}
