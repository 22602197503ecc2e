/*
 * Exposes panel theme values to composables and installs them for a subtree. The PanelsTheme
 * function provides colors, icons and several style locals around its content. Any argument left
 * unset is filled from defaults, and the colors and icon defaults are built from the current
 * MaterialTheme colors. Inside that content, the PanelsTheme object's getters return the nearest
 * provided value. Outside any provider, they return each local's fallback.
 */
package io.telvatec.panel.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import io.telvatec.panel.common.theme.styles.AvatarStackStyle
import io.telvatec.panel.common.theme.styles.AvatarStyle
import io.telvatec.panel.common.theme.styles.defaultAvatarChipStyle
import io.telvatec.panel.common.theme.styles.defaultAvatarStackStyle
import io.telvatec.panel.common.theme.styles.defaultAvatarStyle
import io.telvatec.panel.common.theme.styles.defaultCollapsedPanelStyle
import io.telvatec.panel.common.theme.styles.defaultExpandedPanelStyle
import io.telvatec.panel.common.theme.styles.defaultListItemStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarChipStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarStackStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarStyle
import io.telvatec.panel.common.theme.styles.localPanelCollapsedPanelStyle
import io.telvatec.panel.common.theme.styles.localPanelExpandedPanelStyle
import io.telvatec.panel.common.theme.styles.localPanelListItemStyle
import org.jetbrains.annotations.ApiStatus

/**
 * Get the current value of the composition local values for panel theming.
 */
@ApiStatus.Internal
public object PanelsTheme {

    /**
     * Each getter only reads a composition local, which lets it be marked read-only composable;
     * the JvmName keeps the Java getter name explicit.
     */
    public val colors: PanelColors
        @Composable
        @ReadOnlyComposable
        @JvmName("getColors")
        get() = localPanelColors.current
        
    public val avatarStyle: AvatarStyle
        @Composable
        @ReadOnlyComposable
        @JvmName("getAvatarStyle")
        get() = localPanelAvatarStyle.current

    public val avatarStackStyle: AvatarStackStyle
        @Composable
        @ReadOnlyComposable
        @JvmName("getAvatarStackStyle")
        get() = localPanelAvatarStackStyle.current
        
    public val icons: PanelIconography
        @Composable
        @ReadOnlyComposable
        @JvmName("getIcons")
        get() = localPanelIconography.current
}

/**
 * Panels theme.
 *
 * @param colors theme colors.
 * @param iconography theme icons.
 * @param content panels Composable.
 */
@Composable
fun PanelsTheme(
    colors: PanelColors = defaultPanelColors(),
    iconography: PanelIconography = defaultPanelIconography(),
    avatarStyle: AvatarStyle = defaultAvatarStyle(),
    avatarStackStyle: AvatarStackStyle = defaultAvatarStackStyle(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        localPanelColors provides colors,
    ) {
        // The chip, list item, collapsed panel and expanded panel styles are always built from
        // their defaults here, so no argument to this function changes them.
        CompositionLocalProvider(
            localPanelColors provides colors,
            localPanelIconography provides iconography,
            localPanelAvatarStyle provides avatarStyle,
            localPanelAvatarChipStyle provides defaultAvatarChipStyle(),
            localPanelAvatarStackStyle provides avatarStackStyle,
            localPanelListItemStyle provides defaultListItemStyle(),
            localPanelCollapsedPanelStyle provides
                defaultCollapsedPanelStyle(),
            localPanelExpandedPanelStyle provides
                defaultExpandedPanelStyle(),
        ) {
            // Content runs inside both providers, so every local above is visible to it and to the
            // object's getters.
            content()
        }
    }
}

/**
 * Shows [PanelsTheme] inside a [MaterialTheme].
 */
@Composable
private fun PanelsThemePreview() {
    // The outer MaterialTheme supplies the colors that the default colors and icon arguments read;
    // the empty content block only checks that the theme composes.
    MaterialTheme {
        PanelsTheme { }
    }
}
