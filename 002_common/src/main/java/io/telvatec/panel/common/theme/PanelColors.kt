/*
 * Holds the panel color palette: most colors are plain constructor values, while surface and
 * translucent are computed getters that must be read during composition.
 */
package io.telvatec.panel.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.telvatec.panel.common.internal.defaults.AlphaDefaults
import io.telvatec.panel.common.internal.defaults.ColorDefaults
import org.jetbrains.annotations.ApiStatus

/**
 * border and subtext default to text with reduced alpha, so passing only a new text color also
 * shifts them unless they are given explicitly.
 */
public data class PanelColors(
    public val primary: Color = ColorDefaults.primary,
    public val primaryContrast: Color = Color.White,

    public val danger: Color = ColorDefaults.danger,
    public val dangerContrast: Color = Color.White,

    public val background: Color = Color.White,

    public val text: Color = Color.Black,
    public val border: Color = text.copy(alpha = AlphaDefaults.Border),
    public val subtext: Color = text.copy(alpha = AlphaDefaults.Subtext),
) {
    /**
     * Body properties like this stay out of equals, hashCode and copy.
     */
    @get:Composable
    @get:ApiStatus.Internal
    @get:JvmName("getSurface")
    public val surface: Color get() = background

    @get:ApiStatus.Internal
    @get:Composable
    @get:JvmName("getTranslucent")
    public val translucent: Color
        get() {
            // The same palette yields a different alpha in light and dark Material themes, which
            // is why this getter is composable.
            return text.copy(
                alpha = if (MaterialTheme.colors.isLight) {
                    AlphaDefaults.TranslucentLightMode
                } else {
                    AlphaDefaults.TranslucentDarkMode
                },
            )
        }
}
