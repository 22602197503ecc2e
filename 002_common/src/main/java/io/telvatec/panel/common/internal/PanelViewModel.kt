/*
 * Commands a channel's panel: lifecycle calls plus token and user-profile updates, each matching a
 * ChannelAdapter notify hook.
 */
package io.telvatec.panel.common.internal

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
interface PanelViewModel {
    fun destroy()
    fun connect()
    fun disconnect()
    fun updateAuthTokenRequest(token: String)
    fun updateUserDisplayName(userDisplayName: String?)
    fun updateUserAvatarUrlUpdate(userAvatarUrl: String?)
}
