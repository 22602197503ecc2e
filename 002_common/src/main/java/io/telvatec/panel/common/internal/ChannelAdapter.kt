/*
 * Base for per-channel adapters that plugins return from connect. The open notifyChannel hooks
 * carry client changes inward, and the notifyClient methods fan channel events out to the client's
 * listeners.
 */
package io.telvatec.panel.common.internal

import io.telvatec.panel.common.Client
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ChannelAdapter(
    protected val client: Client
) {
    /**
     * Must be assigned before use; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var panelViewModel: PanelViewModel

    abstract val channelId: String
    val application = client.application
    val userId = client.userId
    /**
     * Copied once at construction, so later client changes reach the adapter only through the
     * notifyChannel hooks below.
     */
    val userDisplayName = client.userDisplayName
    val userAvatarUrl = client.userAvatarUrl
    val sessionAuthToken = client.sessionAuthToken
    val publishableApiKey = client.publishableKey

    open fun notifyChannelConnectionRequested() {}

    open fun notifyChannelDisconnectionRequested() {}

    open fun notifyChannelDestructionRequested() {}

    open fun notifyChannelAuthTokenUpdated(token: String) {}

    open fun notifyChannelUserDisplayNameUpdated(userDisplayName: String?) {}

    open fun notifyChannelUserAvatarUrlUpdate(userAvatarUrl: String?) {}

    /**
     * After the client is destroyed its listener list is empty, so these calls notify nobody.
     */
    fun notifyClientSessionAuthTokenNearingExpiry() {
        client.listeners.forEach { it.onSessionAuthTokenNearingExpiry() }
    }

    fun notifyClientSessionAuthTokenInvalid() {
        client.listeners.forEach { it.onSessionAuthTokenInvalid() }
    }

    fun notifyClientSessionAuthTokenMismatch() {
        client.listeners.forEach { it.onSessionAuthTokenMismatch() }
    }

    fun notifyClientLocalUserJoined(channelId: String) {
        client.listeners.forEach { it.onLocalUserJoined(channelId) }
    }

    fun notifyClientLocalUserLeft(channelId: String) {
        client.listeners.forEach { it.onLocalUserLeft(channelId) }
    }

    fun notifyClientError(e: Exception) {
        client.listeners.forEach { it.onError(e) }
    }
}
