/*
 * Connects the shared ChannelAdapter callbacks to MediaPanelViewModel. MediaClient creates one
 * adapter for each client and channel id, and each notify override here passes its argument
 * unchanged to the matching view-model method.
 */
package io.telvatec.panel.media.internal

import io.telvatec.panel.common.Client
import io.telvatec.panel.common.internal.ChannelAdapter

/**
 * The media plugin's adapter for one channel of a client: hands each request to its view model.
 */
internal class MediaChannelAdapter(
    client: Client,
    override val channelId: String,
) : ChannelAdapter(client) {
    init {
        // The view model copies the adapter's credential, display name and avatar URL as it is
        // built. Later changes reach it only through the update calls below.
        panelViewModel = MediaPanelViewModel(this)
    }

    override fun notifyChannelConnectionRequested() = panelViewModel.connect()

    override fun notifyChannelDisconnectionRequested() = panelViewModel.disconnect()

    override fun notifyChannelDestructionRequested() = panelViewModel.destroy()

    override fun notifyChannelAuthTokenUpdated(token: String) = panelViewModel.updateAuthTokenRequest(token)

    override fun notifyChannelUserDisplayNameUpdated(userDisplayName: String?) =
        panelViewModel.updateUserDisplayName(userDisplayName)

    override fun notifyChannelUserAvatarUrlUpdate(userAvatarUrl: String?) =
        panelViewModel.updateUserAvatarUrlUpdate(userAvatarUrl)
}
