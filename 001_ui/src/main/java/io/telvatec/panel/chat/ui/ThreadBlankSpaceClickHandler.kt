package io.telvatec.panel.chat.ui

// Forwards a tap on blank chat space
internal class ThreadBlankSpaceClickHandler(
  private val onChatBlankSpaceClick: () -> Unit,
) : Function0<Unit> {
  /**
   * Keeps no state; each call runs the callback once.
   */
  override fun invoke() {
    onChatBlankSpaceClick.invoke()
  }
}
