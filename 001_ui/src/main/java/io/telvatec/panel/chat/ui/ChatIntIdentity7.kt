/*
 * Returns its Int argument unchanged, from one shared singleton instance.
 */
package io.telvatec.panel.chat.ui

internal object ChatIntIdentity7 : (Int) -> Int {

    override fun invoke(value: Int): Int {
        return value
    }
}
