/*
 * Receives every Client call along with the calling client, so one registered plugin can serve
 * many clients; Client.connect discards the adapter that connect returns.
 */
package io.telvatec.panel.common.internal

import io.telvatec.panel.common.Client
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
interface Plugin {
    fun connect(client: Client, channelId: String): ChannelAdapter
    fun disconnect(client: Client, channelId: String)
    fun destroy(client: Client)
    fun onUserDisplayNameChanged(client: Client, userDisplayName: String?)
    fun onUserAvatarUrlChanged(client: Client, userAvatarUrl: String?)
    fun onSessionAuthTokenUpdated(client: Client, token: String)
}
