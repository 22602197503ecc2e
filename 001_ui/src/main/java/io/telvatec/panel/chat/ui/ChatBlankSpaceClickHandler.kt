/*
 * Adapts a callback into a function object that forwards each invocation.
 */
package io.telvatec.panel.chat.ui

internal class ChatBlankSpaceClickHandler(
    private val onChatBlankSpaceClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onChatBlankSpaceClick()
    }
}
