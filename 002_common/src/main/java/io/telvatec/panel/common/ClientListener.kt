/*
 * Receives token, channel-join and error events; each method defaults to empty, so implementers
 * override only what they need.
 */
package io.telvatec.panel.common

interface ClientListener {
    fun onSessionAuthTokenNearingExpiry() {}
    fun onSessionAuthTokenInvalid() {}
    fun onSessionAuthTokenMismatch() {}
    fun onLocalUserJoined(channelId: String) {}
    fun onLocalUserLeft(channelId: String) {}
    fun onError(e: Exception) {}
}
