/*
 * Computes the span style for an annotated string in one chat item: it passes the item's key and
 * the text to styleAnnotatedText, inside its own replaceable group, with trace events added while
 * tracing runs.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.SpanStyle
import io.telvatec.ui.chat.components.ChatItemUiState

internal class ThreadItemAnnotatedTextStyle(
  private val styleAnnotatedText: (threadId: String, text: String) -> SpanStyle,
  private val item: ChatItemUiState,
) : Function3<String, Composer?, Int, SpanStyle> {
  override fun invoke(text: String, composer: Composer?, changed: Int): SpanStyle {
    // The group opened here is closed only after the style is computed, which keeps the start and
    // end calls paired; composer must be non-null.
    composer!!.startReplaceableGroup(-722312077)
    if (isTraceInProgress()) {
      traceEventStart(-722312077, changed, -1,
          "io.telvatec.panel.chat.ui.Thread.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Thread.kt:265)")
    }
    val style = styleAnnotatedText.invoke(item.key, text)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceableGroup()
    return style
  }
}
