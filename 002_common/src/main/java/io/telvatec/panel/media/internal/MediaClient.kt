package io.telvatec.panel.media.internal

import io.telvatec.panel.common.Client
import io.telvatec.panel.common.internal.ChannelAdapter
import io.telvatec.panel.common.internal.ClientPluginInstaller
import io.telvatec.panel.common.internal.Plugin
import org.jetbrains.annotations.ApiStatus

/**
 * The media plugin, which ClientPluginInstaller loads by name; creating it registers it. It keeps
 * one channel adapter per client and channel id.
 */
@ApiStatus.Internal
object MediaClient : Plugin {
    // Declared before init: registering may be what starts ClientPluginInstaller, whose own init
    // then comes back to this object while it is still being created.
    private val adapters = mutableMapOf<Client, MutableMap<String, MediaChannelAdapter>>()

    init {
        ClientPluginInstaller.register(this)
    }

    override fun connect(client: Client, channelId: String): ChannelAdapter =
        adapters.getOrPut(client) { mutableMapOf() }
            .getOrPut(channelId) { MediaChannelAdapter(client, channelId) }
            .also { it.notifyChannelConnectionRequested() }

    override fun disconnect(client: Client, channelId: String) {
        adapters[client]?.remove(channelId)?.notifyChannelDisconnectionRequested()
    }

    override fun destroy(client: Client) {
        adapters.remove(client)?.values?.forEach { it.notifyChannelDestructionRequested() }
    }

    override fun onUserDisplayNameChanged(client: Client, userDisplayName: String?) {
        adapters[client]?.values?.forEach { it.notifyChannelUserDisplayNameUpdated(userDisplayName) }
    }

    override fun onUserAvatarUrlChanged(client: Client, userAvatarUrl: String?) {
        adapters[client]?.values?.forEach { it.notifyChannelUserAvatarUrlUpdate(userAvatarUrl) }
    }

    override fun onSessionAuthTokenUpdated(client: Client, token: String) {
        adapters[client]?.values?.forEach { it.notifyChannelAuthTokenUpdated(token) }
    }
}
