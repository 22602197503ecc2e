/*
 * Turns a header composable into lazy-list item content that either skips or recomposes the
 * header, passing it changed bits pulled from the enclosing dirty mask and adding trace events
 * while tracing is active.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ThreadHeaderItem(
  private val header: (Composer?, Int) -> Unit,
  private val dirty: Int,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
  override fun invoke(scope: LazyItemScope, composer: Composer?, changed: Int) {
    // For example, with a dirty of 0x38 the header receives 0xe and 7, which is 6; the body is
    // skipped only if the changed bits match 16 and composition is skipping.
    if ((changed and 0x51) == 16 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(331386398, changed, -1,
            "io.telvatec.panel.chat.ui.Thread.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Thread.kt:228)")
      }
      // The header's changed bits sit at shift 3 of the enclosing dirty mask
      header.invoke(composer, 0xe and (dirty shr 3))
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
