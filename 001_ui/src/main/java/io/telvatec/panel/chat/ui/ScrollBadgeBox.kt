/*
 * Draws a circular scroll button and overlays a small error-coloured dot at its top-end corner.
 * The button's click handler comes from ChatScrollToTopLauncher, built with the stored coroutine
 * scope and list state. The dot fades in or out as the Boolean in showScrollBadgeDelegate changes,
 * and isScrollBadgeShown reads that Boolean during composition. ScrollBadgeIcon and Badge are the
 * private pieces drawn inside the button and the dot.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.telvatec.ui.common.components.extensions.surfaceBorder
import kotlinx.coroutines.CoroutineScope

internal class ScrollBadgeBox(
    private val contentPadding: PaddingValues,
    private val coroutineScope: CoroutineScope,
    private val chatListState: LazyListState,
    private val showScrollBadgeDelegate: State<Boolean>
) {

    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Padding comes before size, so contentPadding lies outside the 44dp (40 + 4) square that
        // both surfaces are laid out in.
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .size(40.dp + 4.dp)
        ) {
            // Clipping before clickable keeps the ripple inside the circle; the click handler is
            // whatever ChatScrollToTopLauncher returns for this scope and list state.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .clickable(onClick = ChatScrollToTopLauncher(coroutineScope, chatListState)),
                elevation = 8.dp,
                shape = CircleShape,
                border = BorderStroke(1.dp, MaterialTheme.colors.surfaceBorder),
                content = { ScrollBadgeIcon() }
            )

            // This is declared after the button, so the dot is drawn over it; fadeIn and fadeOut
            // animate each change of visible.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.TopEnd),
                visible = isScrollBadgeShown(showScrollBadgeDelegate),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(14.dp),
                    elevation = 4.dp,
                    shape = CircleShape,
                    border = null,
                    color = MaterialTheme.colors.error,
                    content = {
                        Badge()
                    }
                )
            }
        }
    }
}

// The launcher scrolls to index 0, which a chat's reversed layout puts at the bottom.
@Composable
private fun ScrollBadgeIcon() {
    // The 10dp padding around the 24dp default icon size gives 44dp, the button's full width.
    Icon(
        imageVector = Icons.Filled.KeyboardArrowDown,
        contentDescription = "Scroll to latest",
        modifier = Modifier.padding(10.dp),
    )
}

// A light dot on the error-coloured badge.
@Composable
private fun Badge() {
    // The 4dp padding inside the 14dp badge leaves a 6dp onError centre, ringed by the error
    // colour.
    Box(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxSize()
            .background(MaterialTheme.colors.onError, CircleShape)
    )
}

/**
 * Reading value during composition subscribes the caller to the State, so a change recomposes it.
 */
private fun isScrollBadgeShown(showScrollBadgeDelegate: State<Boolean>): Boolean =
    showScrollBadgeDelegate.value
