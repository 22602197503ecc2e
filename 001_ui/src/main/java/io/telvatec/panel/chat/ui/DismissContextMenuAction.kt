/*
 * Action that closes the chat scope's context menu when invoked.
 */
package io.telvatec.panel.chat.ui

internal class DismissContextMenuAction(private val scope: ChatScope) : () -> Unit {
    override fun invoke() {
        scope.dismissContextMenu()
    }
}
