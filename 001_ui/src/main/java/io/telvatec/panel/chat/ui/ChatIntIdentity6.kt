/*
 * Returns its Int argument unchanged, from one shared singleton instance.
 */
package io.telvatec.panel.chat.ui

internal object ChatIntIdentity6 : (Int) -> Int {

    override fun invoke(value: Int): Int {
        return value
    }
}
