package io.telvatec.ui.common.components.extensions

import androidx.compose.foundation.lazy.LazyListState

/**
 * Index of the last item laid out in the viewport, or -1 while none is.
 */
val LazyListState.lastVisibleItemIndex: Int
    get() = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
