/*
 * Binds one chat item to a click callback, so a tapped string is reported together with that
 * item's key.
 */
package io.telvatec.panel.chat.ui

import io.telvatec.ui.chat.components.ChatItemUiState

internal class ThreadItemAnnotatedTextClick(
  private val onAnnotatedTextClick: (threadId: String, url: String) -> Unit,
  private val item: ChatItemUiState,
) : Function1<String, Unit> {
  override fun invoke(text: String) {
    onAnnotatedTextClick.invoke(item.key, text)
  }
}
