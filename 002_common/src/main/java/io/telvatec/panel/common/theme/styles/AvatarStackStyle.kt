package io.telvatec.panel.common.theme.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.annotations.ApiStatus

/**
 * Avatar stack style.
 *
 * @property spacing this is used to determine the amount of spacing when stacking avatars.
 */
data class AvatarStackStyle(
    val spacing: Dp = (-4).dp,
) {
    /**
     * Reads MaterialTheme, so it must be called inside a MaterialTheme; the label is caption text
     * in onBackground at 62% alpha.
     */
    @Composable
    @ApiStatus.Internal
    @JvmName("getOverflowLabelTextStyle")
    internal fun getOverflowLabelTextStyle() = MaterialTheme.typography.caption.copy(
        color = MaterialTheme.colors.onBackground.copy(alpha = .62f),
    )
}

/**
 * The fallback equals defaultAvatarStackStyle (-4.dp), so reads outside PanelsTheme see the same
 * overlap.
 */
@ApiStatus.Internal
val localPanelAvatarStackStyle = staticCompositionLocalOf { AvatarStackStyle() }

/**
 * Create a default instance of [AvatarStackStyle]
 *
 * @return An instance of [AvatarStackStyle].
 */
@ApiStatus.Internal
@Composable
fun defaultAvatarStackStyle() = AvatarStackStyle(spacing = (-4).dp)
