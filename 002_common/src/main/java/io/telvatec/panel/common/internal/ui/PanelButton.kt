/*
 * Draws one panel button from a PanelButtonUiState. It picks CoreButton, CoreIconButton, or an
 * icon button stacked over a caption, depending on the state's subtype. getButtonStyle maps the
 * state's Style, together with size, shape and text color, to a ButtonStyle. Every variant tags
 * its button with the state's key and hands the whole state back through onClick.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import io.telvatec.panel.common.theme.localPanelColors
import io.telvatec.ui.common.components.buttons.ButtonSize
import io.telvatec.ui.common.components.buttons.ButtonStyle
import io.telvatec.ui.common.components.buttons.CoreButton
import io.telvatec.ui.common.components.buttons.CoreIconButton

import org.jetbrains.annotations.ApiStatus

/**
 * Composable because two styles read localPanelColors, which needs a composition.
 */
@Composable
private fun getButtonStyle(
    style: PanelButtonUiState.Style,
    buttonSize: ButtonSize,
    shape: Shape,
    textColor: Color,
): ButtonStyle =
    when (style) {
        // No backgroundColor is passed, so the fill comes from containedButtonStyle's own default.
        PanelButtonUiState.Style.Contained -> ButtonStyle.containedButtonStyle(
            contentColor = textColor,
            size = buttonSize,
            shape = shape
        )
        // Uses the same builder as Contained, but the background is the panel's translucent color.
        PanelButtonUiState.Style.Translucent -> ButtonStyle.containedButtonStyle(
            backgroundColor = localPanelColors.current.translucent,
            contentColor = textColor,
            size = buttonSize,
            shape = shape
        )
        // The border color is taken from the panel theme, while the fill is left to
        // outlinedButtonStyle.
        PanelButtonUiState.Style.Outlined -> ButtonStyle.outlinedButtonStyle(
            borderColor = localPanelColors.current.border,
            contentColor = textColor,
            size = buttonSize,
            shape = shape
        )
        // This branch reads no panel colors, so only the arguments given here shape it.
        PanelButtonUiState.Style.OutlinedTranslucent -> ButtonStyle.outlinedTranslucentButtonStyle(
            contentColor = textColor,
            size = buttonSize,
            shape = shape
        )
    }

/**
 * The default shape and textColor are read from the theme at composition time, so callers may omit
 * both.
 */
@ApiStatus.Internal
@Composable
fun PanelButton(
    panelButtonUiState: PanelButtonUiState,
    buttonSize: ButtonSize = ButtonSize.SMALL,
    shape: Shape = MaterialTheme.shapes.small,
    textColor: Color = localPanelColors.current.text,
    onClick: (PanelButtonUiState) -> Unit,
) {
    // SMALL yields a 36dp square, and any other ButtonSize yields 44dp; Modifier.size sets width
    // and height alike.
    val size = if (buttonSize == ButtonSize.SMALL) 36.dp else 44.dp
    // In the IconTextButton branch only the icon gets this modifier, so the caption lies outside
    // the fixed square and is not under the test tag.
    val buttonModifier = Modifier
        .size(size)
        .testTag(panelButtonUiState.key)

    // Each branch wraps onClick to pass this same state object, so one handler can tell buttons
    // apart by key or subtype.
    when (panelButtonUiState) {
        is PanelButtonUiState.TextButton -> CoreButton(
            text = panelButtonUiState.text,
            buttonStyle = getButtonStyle(panelButtonUiState.style, buttonSize, shape, textColor),
            modifier = buttonModifier,
            onClick = { onClick(panelButtonUiState) },
            enabled = panelButtonUiState.enabled,
        )
        is PanelButtonUiState.IconButton -> CoreIconButton(
            icon = panelButtonUiState.icon,
            contentDescription = panelButtonUiState.contentDescription,
            buttonStyle = getButtonStyle(panelButtonUiState.style, buttonSize, shape, textColor),
            modifier = buttonModifier,
            onClick = { onClick(panelButtonUiState) },
            enabled = panelButtonUiState.enabled,
        )
        is PanelButtonUiState.IconTextButton -> {
            // The column centers the icon and caption on each other horizontally.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The button text also serves as the icon's contentDescription.
                CoreIconButton(
                    icon = panelButtonUiState.icon,
                    contentDescription = panelButtonUiState.text,
                    buttonStyle = getButtonStyle(panelButtonUiState.style, buttonSize, shape, textColor),
                    modifier = buttonModifier,
                    onClick = { onClick(panelButtonUiState) },
                    enabled = panelButtonUiState.enabled,
                )
                // Leaves a 4dp gap between the icon and the caption.
                Spacer(modifier = Modifier.size(4.dp))
                // textColor is not passed here, so the caption's color does not follow that
                // parameter.
                Text(
                    text = panelButtonUiState.text,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
