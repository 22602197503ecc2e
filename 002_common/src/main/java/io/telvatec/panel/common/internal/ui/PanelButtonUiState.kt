/*
 * Describes the three kinds of panel button as data classes, each carrying its key, style and
 * enabled flag along with an icon, text or both. Being sealed, callers can switch over the kinds
 * exhaustively, and the Translucent style and enabled true are the defaults.
 */
package io.telvatec.panel.common.internal.ui

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
sealed class PanelButtonUiState(
    override val key: String,
    open val style: Style,
    open val enabled: Boolean
) : PanelItemUiState(key) {

    enum class Style {
        Contained, Translucent, Outlined, OutlinedTranslucent
    }

    /**
     * The icon is typed Any, so no particular image type is enforced here; contentDescription has
     * no default.
     */
    data class IconButton(
        override val key: String,
        val icon: Any,
        val contentDescription: String,
        override val style: Style = Style.Translucent,
        override val enabled: Boolean = true
    ) : PanelButtonUiState(key, style, enabled)

    data class TextButton(
        override val key: String,
        val text: String,
        override val style: Style = Style.Translucent,
        override val enabled: Boolean = true
    ) : PanelButtonUiState(key, style, enabled)

    data class IconTextButton(
        override val key: String,
        val icon: Any,
        val text: String,
        override val style: Style = Style.Translucent,
        override val enabled: Boolean = true
    ) : PanelButtonUiState(key, style, enabled)
}
