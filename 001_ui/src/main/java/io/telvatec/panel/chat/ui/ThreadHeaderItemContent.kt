/*
 * Wraps a header composable as a lazy-list item lambda that simply invokes it.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun ThreadHeaderItemContent(
    header: @Composable (() -> Unit),
): @Composable (LazyItemScope.() -> Unit) {
    return {
        header.invoke()
    }
}
