/*
 * Draws text and icon buttons from a ButtonStyle. Both public composables hand their content to
 * ButtonBox. ButtonBox applies the shape, fill, optional border, click handling and padding, then
 * gives the content a colour that is already faded when the button is disabled.
 */
package io.telvatec.ui.common.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.telvatec.ui.common.components.CoreImage

/**
 * A button showing [text], drawn in [buttonStyle]; a disabled one fades and takes no clicks.
 */
@Composable
fun CoreButton(
    text: String,
    buttonStyle: ButtonStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The text is kept to one centred line, so long labels are cut rather than wrapped.
    ButtonBox(buttonStyle, modifier, onClick, enabled) { contentColor ->
        Text(text = text, color = contentColor, textAlign = TextAlign.Center, maxLines = 1)
    }
}

/**
 * A button showing [icon] (see CoreImage for the kinds drawn), tinted with the style's content
 * colour.
 */
@Composable
fun CoreIconButton(
    icon: Any,
    contentDescription: String?,
    buttonStyle: ButtonStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The icon's size comes from the style's ButtonSize, and the tint paints the icon in the faded
    // content colour.
    ButtonBox(buttonStyle, modifier, onClick, enabled) { contentColor ->
        CoreImage(
            icon = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(buttonStyle.size.iconSize),
            colorFilter = ColorFilter.tint(contentColor),
        )
    }
}

@Composable
private fun ButtonBox(
    style: ButtonStyle,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    content: @Composable BoxScope.(contentColor: Color) -> Unit,
) {
    // A disabled button scales both its fill alpha and its content alpha by ContentAlpha.disabled.
    // Multiplying keeps any alpha the style colour already has, so a fill at 0.1 alpha ends at 0.1
    // × ContentAlpha.disabled.
    val alpha = if (enabled) 1f else ContentAlpha.disabled
    // Clip comes before clickable, so the press indication stays inside the shape. Padding comes
    // last, so the whole padded area takes clicks and only the content is inset.
    Box(
        modifier = modifier
            .clip(style.shape)
            .background(style.backgroundColor.copy(alpha = style.backgroundColor.alpha * alpha), style.shape)
            .then(
                style.borderColor?.let { Modifier.border(1.dp, it, style.shape) } ?: Modifier,
            )
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(style.size.contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        content(style.contentColor.copy(alpha = style.contentColor.alpha * alpha))
    }
}
