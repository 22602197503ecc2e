/*
 * Wraps a footer composable as lazy-list item content: each call either skips the group or runs
 * footer with changed bits taken from the captured dirty mask, inside trace events when tracing is
 * on.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ThreadFooterItem(
  private val footer: (Composer?, Int) -> Unit,
  private val dirty: Int,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
  override fun invoke(scope: LazyItemScope, composer: Composer?, changed: Int) {
    // The body is skipped only when the masked changed bits equal 16 and the composer reports
    // skipping; otherwise footer always runs, and composer must be non-null.
    if ((changed and 0x51) == 16 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(257011093, changed, -1,
            "io.telvatec.panel.chat.ui.Thread.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Thread.kt:222)")
      }
      // The footer's changed bits sit at shift 6 of the enclosing dirty mask
      footer.invoke(composer, 0xe and (dirty shr 6))
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
