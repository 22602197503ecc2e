package io.telvatec.panel.media.internal

import io.telvatec.panel.common.internal.ChannelAdapter
import io.telvatec.panel.common.internal.PanelViewModel
import io.telvatec.panel.media.service.InvalidCredentialException
import io.telvatec.panel.media.service.MediaService

/**
 * Joins and leaves the adapter's channel at the media service and reports back through the
 * adapter.
 */
internal class MediaPanelViewModel(
    private val adapter: ChannelAdapter,
) : PanelViewModel {
    // The adapter captured these at connection; the update calls replace them from then on.
    private var credential = adapter.sessionAuthToken ?: adapter.publishableApiKey
    private var userDisplayName = adapter.userDisplayName
    private var userAvatarUrl = adapter.userAvatarUrl

    override fun connect() = report {
        MediaService.join(adapter.channelId, adapter.userId, credential, userDisplayName, userAvatarUrl)
        adapter.notifyClientLocalUserJoined(adapter.channelId)
    }

    override fun disconnect() = report {
        if (MediaService.leave(adapter.channelId, adapter.userId)) {
            adapter.notifyClientLocalUserLeft(adapter.channelId)
        }
    }

    // Client.destroy() has emptied its listeners by now, so leaving reaches no one.
    override fun destroy() = disconnect()

    override fun updateAuthTokenRequest(token: String) {
        credential = token
        update()
    }

    override fun updateUserDisplayName(userDisplayName: String?) {
        this.userDisplayName = userDisplayName
        update()
    }

    override fun updateUserAvatarUrlUpdate(userAvatarUrl: String?) {
        this.userAvatarUrl = userAvatarUrl
        update()
    }

    private fun update() = report {
        MediaService.update(adapter.channelId, adapter.userId, credential, userDisplayName, userAvatarUrl)
    }

    private fun report(call: () -> Unit) {
        try {
            call()
        } catch (e: InvalidCredentialException) {
            adapter.notifyClientSessionAuthTokenInvalid()
        } catch (e: Exception) {
            adapter.notifyClientError(e)
        }
    }
}
