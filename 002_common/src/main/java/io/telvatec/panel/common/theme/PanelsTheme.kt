package io.telvatec.panel.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import io.telvatec.panel.common.theme.styles.AvatarStackStyle
import io.telvatec.panel.common.theme.styles.AvatarStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarStackStyle
import io.telvatec.panel.common.theme.styles.localPanelAvatarStyle
import org.jetbrains.annotations.ApiStatus

/**
 * Get the current value of the composition local values for panel theming.
 */
@ApiStatus.Internal
public object PanelsTheme {

    /**
     * Each getter returns the nearest provided value, or the local's default when none is
     * provided. ReadOnlyComposable fits because they only read locals.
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
        
    /**
     * Backed by a static local, so providing a new set recomposes the whole subtree under the
     * provider.
     */
    public val icons: PanelIconography
        @Composable
        @ReadOnlyComposable
        @JvmName("getIcons")
        get() = localPanelIconography.current
}
