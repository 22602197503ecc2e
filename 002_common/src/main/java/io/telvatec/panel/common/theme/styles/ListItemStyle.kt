/*
 * Holds a list item's title and subtitle text styles and the filter that tints its subtitle icon,
 * which defaults to black.
 */
package io.telvatec.panel.common.theme.styles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
data class ListItemStyle(
    val titleTextStyle: TextStyle = TextStyle(),
    val subtitleTextStyle: TextStyle = TextStyle(),
    val subtitleIconColorFilter: ColorFilter = ColorFilter.tint(Color.Black)
) {
    /**
     * Reads localPanelAvatarStyle at the call site, so it only works during composition. The JVM
     * name lets Java callers see it as a getter.
     */
    @Composable
    @ReadOnlyComposable
    @ApiStatus.Internal
    @JvmName("getAvatarStyle")
    fun avatarStyle() = localPanelAvatarStyle.current
}
