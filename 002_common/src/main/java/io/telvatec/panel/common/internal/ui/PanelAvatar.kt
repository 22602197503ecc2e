/*
 * Renders a user's call avatar as a clickable box that shows a cropped image or initials. The
 * border, background, image tint and text style all come from the style in localPanelAvatarStyle.
 * An extension first copies an AvatarUiState into a PanelAvatarUiState, which PanelAvatar reads to
 * pick its content and decide whether clicks are enabled. A null or blocked state turns clicks
 * off, and a blocked state never shows the image. The private composables at the end wrap a 40 dp
 * avatar in MaterialTheme and TelvatecTheme with a swapped small shape.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import io.telvatec.panel.common.theme.styles.localPanelAvatarStyle
import io.telvatec.ui.common.components.AvatarUiState
import io.telvatec.ui.common.components.CoreImage
import io.telvatec.ui.common.components.shapes.SquircleShape
import io.telvatec.ui.common.components.text.SingleLineAutoSizeText
import io.telvatec.ui.common.components.theming.TelvatecTheme

import org.jetbrains.annotations.ApiStatus

/**
 * Copies seven fields by name without changing any value, so PanelAvatar sees the same key, image,
 * initials, presence, publishing and blocked flags.
 */
@ApiStatus.Internal
fun AvatarUiState.toPanelAvatarUiState(): PanelAvatarUiState = PanelAvatarUiState(
    key = key,
    imageData = imageData,
    userInitials = userInitials,
    isPresent = isPresent,
    isPublishingAudio = isPublishingAudio,
    isPublishingVideo = isPublishingVideo,
    isBlocked = isBlocked
)

/**
 * A composable displaying a customizable avatar of a user in a call
 *
 * This composable displays either an image or a user's initials.
 *
 * The Avatar is clickable and long-clickable. To enable additional clickable interactions,
 * wrap this in a composable that performs those interactions
 *
 * @param modifier A modifier to apply to the [PanelAvatar].
 * @param uiState A [PanelAvatarUiState] that provides properties needed to customize the [PanelAvatar].
 * @param shape The [Shape] to use to clip and border the [PanelAvatar]
 * @param onClick Invoked when users taps on this [PanelAvatar].
 * @param onLongClick Invoked when this [PanelAvatar] is long-clicked.
 */
@OptIn(ExperimentalFoundationApi::class)
@ApiStatus.Internal
@Composable
fun PanelAvatar(
    modifier: Modifier = Modifier,
    uiState: PanelAvatarUiState?,
    shape: Shape = localPanelAvatarStyle.current.shape,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // The shape parameter defaults from this same style, so a caller can replace only the shape
    // while border, background, tint and text style still come from here.
    val style = localPanelAvatarStyle.current

    // Example: a uiState with isBlocked = true gives false, so neither a tap nor a long press
    // fires even when both callbacks are passed.
    val isClickable = uiState != null && !uiState.isBlocked
    // combinedClickable needs a non-null onClick, so an empty lambda stands in, and an enabled
    // avatar with no onClick still acts as clickable and can fire onLongClick.
    val onBoxClick = onClick ?: {}

    // The caller's modifier comes first so its size bounds everything after it. Clip comes last so
    // the image and initials inside are cut to the shape, while border and background take the
    // shape themselves.
    Box(
        modifier
            .combinedClickable(enabled = isClickable, onLongClick = onLongClick, onClick = onBoxClick)
            .border(style.borderWidth, style.getBorderColorBrush(), shape)
            .background(style.backgroundColor, shape)
            .clip(shape),
        contentAlignment = Alignment.Center
    ) {
        // The image needs a present, unblocked state with non-null imageData. A blocked user who
        // has an image falls through to the initials branch instead.
        if (uiState != null && !uiState.isBlocked && uiState.imageData != null) {
            CoreImage(
                data = uiState.imageData,
                contentDescription = "User Avatar",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                shape = shape,
                colorFilter = style.imageColorFilter
            )
        } else if (uiState != null) {
            // If userInitials is null nothing is drawn here, leaving only the background and
            // border; a null uiState skips both branches and shows the same empty box.
            Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                if (uiState.userInitials != null) {
                    // Only the color and font size of getInitialsTextStyle are passed on, so no
                    // other property of that text style is applied here.
                    SingleLineAutoSizeText(
                        Modifier.wrapContentSize(),
                        uiState.userInitials,
                        style.getInitialsTextStyle().color,
                        style.getInitialsTextStyle().fontSize,
                    )
                }
            }
        }
    }
}

/**
 * These previews swap MaterialTheme's small shape. PanelAvatar's default shape comes from
 * localPanelAvatarStyle instead.
 */
@Composable
private fun previewSquircleAvatar() {
    // imageData is null, so this preview takes the initials branch at the fixed 40 dp size.
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(small = SquircleShape()),
    ) {
        TelvatecTheme {
            Row {
                PanelAvatar(
                    modifier = Modifier.size(40.dp),
                    uiState = PanelAvatarUiState(key = "preview", imageData = null)
                )
            }
        }
    }
}

@Composable
private fun previewRoundedAvatar() {
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(small = RoundedCornerShape(100, 100, 100, 10)),
    ) {
        TelvatecTheme {
            Row {
                PanelAvatar(
                    modifier = Modifier.size(40.dp),
                    uiState = PanelAvatarUiState(key = "preview", imageData = null)
                )
            }
        }
    }
}

@Composable
private fun previewSquircleAvatarOutline() {
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(small = SquircleShape())
    ) {
        TelvatecTheme {
            Row {
                PanelAvatar(
                    modifier = Modifier.size(40.dp),
                    uiState = PanelAvatarUiState(key = "preview", imageData = null)
                )
            }
        }
    }
}

@Composable
private fun previewRoundedAvatarOutline() {
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(small = RoundedCornerShape(100, 100, 100, 10))
    ) {
        TelvatecTheme {
            Row {
                PanelAvatar(
                    modifier = Modifier.size(40.dp),
                    uiState = PanelAvatarUiState(key = "preview", imageData = null)
                )
            }
        }
    }
}

@Composable
private fun previewSquircleAvatarAlt() {
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(small = SquircleShape()),
        ) {
            TelvatecTheme {
                Row {
                    // Renders the same null-image 40 dp avatar as the earlier previews, under a
                    // squircle small shape.
                    PanelAvatar(
                        modifier = Modifier.size(40.dp),
                        uiState = PanelAvatarUiState(key = "preview", imageData = null)
                    )
                }
            }
    }
}

@Composable
private fun previewSquircleAvatarOther() {
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(small = SquircleShape()),
        ) {
            TelvatecTheme {
                Row {
                    PanelAvatar(
                        modifier = Modifier.size(40.dp),
                        uiState = PanelAvatarUiState(key = "preview", imageData = null)
                    )
                }
            }
    }
}
