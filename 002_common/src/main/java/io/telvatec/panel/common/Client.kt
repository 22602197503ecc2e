/*
 * Holds one user's identity and credentials, and forwards each change or request to every plugin
 * registered in ClientPluginInstaller. It also keeps the listeners that channel adapters call
 * back. A client is built by one of two factories, so exactly one of publishableKey and the
 * session token starts non-null. Once destroy has run, every mutator only logs an error and
 * returns, leaving state unchanged.
 */
package io.telvatec.panel.common

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import io.telvatec.panel.common.internal.ClientPluginInstaller
import org.jetbrains.annotations.ApiStatus

class Client private constructor(
    val application: Application,
    val publishableKey: String?,
    sessionAuthToken: String?,
    val userId: String,
) {
    var logLevel: Int = Log.ERROR

    /**
     * Kept private so the token changes only through updateAuthorizationToken, which also tells
     * the plugins.
     */
    private var _sessionAuthToken: String? = sessionAuthToken
    val sessionAuthToken: String? get() = _sessionAuthToken
    internal val sonarLibrariesVersion = "1.0.0"
    internal val panelCommonVersion = "1.0.1"
    private var destroyed = false

    /**
     * ChannelAdapter reads this list to fan events out; listeners are called in insertion order,
     * and one added twice is called twice.
     */
    @ApiStatus.Internal
    val listeners = mutableListOf<ClientListener>()

    fun addListener(listener: ClientListener) {
        if (destroyed) {
            logReuseError()
            return
        }
        this.listeners.add(listener)
    }

    fun removeListener(listener: ClientListener) {
        if (destroyed) {
            logReuseError()
            return
        }
        this.listeners.remove(listener)
    }

    /**
     * When the client is destroyed, the new value is dropped rather than stored, and plugins are
     * not told.
     */
    var userDisplayName: String? = null
        set(value) {
            if (destroyed) {
                logReuseError()
                return
            }
            field = value
            ClientPluginInstaller.plugins
                .forEach{ it.onUserDisplayNameChanged(this, value) }
        }

    var userAvatarUrl: String? = null
        set(value) {
            if (destroyed) {
                logReuseError()
                return
            }
            field = value
            ClientPluginInstaller.plugins
                .forEach{ it.onUserAvatarUrlChanged(this, value) }
        }

    fun connect(channelId: String) {
        if (destroyed) {
            logReuseError()
            return
        }
        ClientPluginInstaller.plugins
            .forEach{ it.connect(this, channelId) }
    }

    fun disconnect(channelId: String) {
        if (destroyed) {
            logReuseError()
            return
        }
        ClientPluginInstaller.plugins
            .forEach{ it.disconnect(this, channelId) }
    }

    /**
     * Listeners are cleared first, so events raised through ChannelAdapter while plugins tear down
     * reach no listener; the flag is set last, so plugins still see a live client during their
     * destroy.
     */
    fun destroy() {
        if (destroyed) {
            logReuseError()
            return
        }
        listeners.clear()
        ClientPluginInstaller.plugins
            .forEach { it.destroy(this) }
        destroyed = true
    }

    fun updateAuthorizationToken(newToken: String) {
        if (destroyed) {
            logReuseError()
            return
        }
        this._sessionAuthToken = newToken
        ClientPluginInstaller.plugins
            .forEach { it.onSessionAuthTokenUpdated(this, newToken) }
    }

    @SuppressLint("LogNotTimber")
    private fun logReuseError() {
        val e = IllegalAccessException("Unable to reuse a destroyed Telvatec Client. Please create another instance")
        Log.e("Client", e.message, e)
    }

    companion object {
        @JvmStatic
        fun createWithPublishableApiKey(
            application: Application,
            key: String,
            userId: String
        ): Client {
            return Client(
                application = application,
                publishableKey = key,
                sessionAuthToken = null,
                userId = userId,
            )
        }

        @JvmStatic
        fun createWithSessionAuthToken(
            application: Application,
            token: String,
            userId: String
        ): Client {
            return Client(
                application = application,
                publishableKey = null,
                sessionAuthToken = token,
                userId = userId
            )
        }
    }
}
