/*
 * Holds a constant tag string and a mutable logging flag that starts false.
 */
package io.telvatec.panel.chat.ui

internal object DebugUtils {
    const val TAG = "ChatUiSdk"
    var loggingEnabled: Boolean = false
}
