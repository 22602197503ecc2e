/*
 * Drives Client through connect, disconnect, token and profile updates, destroy and listener
 * removal. Each step checks two things: the events a recording listener hears, and the Member that
 * MediaService holds for the channel and user id.
 */
package io.telvatec.panel.media.internal

import io.telvatec.panel.common.Client
import io.telvatec.panel.common.ClientListener
import io.telvatec.panel.media.service.MediaService
import io.telvatec.panel.media.service.Member
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

// MediaClient and the service stand-in live for the whole process: each test uses its own ids.
@RunWith(RobolectricTestRunner::class)
class MediaClientTest {
    /**
     * Records each callback as a short string in arrival order, so a test compares the whole
     * sequence at once.
     */
    private class Heard : ClientListener {
        val events = mutableListOf<String>()
        override fun onSessionAuthTokenInvalid() { events += "invalid" }
        override fun onLocalUserJoined(channelId: String) { events += "joined $channelId" }
        override fun onLocalUserLeft(channelId: String) { events += "left $channelId" }
        override fun onError(e: Exception) { events += "error $e" }
    }

    private fun keyClient(userId: String) =
        Client.createWithPublishableApiKey(RuntimeEnvironment.getApplication(), "pk", userId)

    @Test
    fun connectTwoChannelsAndDisconnectOne() {
        val client = keyClient("u-connect")
        val heard = Heard().also(client::addListener)

        client.connect("c-one")
        client.connect("c-two")
        client.disconnect("c-one")

        // Each connect reports its own join, and disconnect leaves only the named channel; the
        // other channel keeps its member.
        assertEquals(listOf("joined c-one", "joined c-two", "left c-one"), heard.events)
        assertNull(MediaService.member("c-one", "u-connect"))
        assertNotNull(MediaService.member("c-two", "u-connect"))
    }

    @Test
    fun blankTokenIsInvalidUntilANewTokenConnects() {
        // The token is a single space, which connect treats as invalid, as the next assertions
        // show.
        val client = Client.createWithSessionAuthToken(RuntimeEnvironment.getApplication(), " ", "u-blank")
        val heard = Heard().also(client::addListener)

        client.connect("c-blank")
        assertEquals(listOf("invalid"), heard.events)
        assertNull(MediaService.member("c-blank", "u-blank"))

        // A new token lets the same channel connect; events accumulate, so the earlier "invalid"
        // stays first.
        client.updateAuthorizationToken("good")
        client.connect("c-blank")
        assertEquals(listOf("invalid", "joined c-blank"), heard.events)
    }

    @Test
    fun tokenNameAndAvatarUpdatesReachTheChannel() {
        val client = keyClient("u-update")
        client.connect("c-update")

        client.userDisplayName = "Ada"
        client.userAvatarUrl = "https://example.invalid/ada.png"
        // All three updates come after connect, and the stored Member carries every one of them:
        // user id, token t2, name and avatar.
        client.updateAuthorizationToken("t2")

        assertEquals(
            Member("u-update", "t2", "Ada", "https://example.invalid/ada.png"),
            MediaService.member("c-update", "u-update"),
        )
    }

    @Test
    fun destroyLeavesSilentlyAndLaterCallsOnlyLog() {
        val client = keyClient("u-destroy")
        val heard = Heard().also(client::addListener)
        client.connect("c-destroy")

        client.destroy()
        // destroy clears the listeners and removes the member, yet no "left" event is reported, as
        // the events check below shows.
        assertTrue(client.listeners.isEmpty())
        assertNull(MediaService.member("c-destroy", "u-destroy"))

        // The log is cleared so that single() sees only what the later connect logs.
        ShadowLog.clear()
        client.connect("c-destroy")
        // After destroy, connect logs exactly one message under the Client tag mentioning
        // "destroyed", and it neither joins nor notifies.
        assertTrue(ShadowLog.getLogsForTag("Client").single().msg.contains("destroyed"))
        assertNull(MediaService.member("c-destroy", "u-destroy"))
        assertEquals(listOf("joined c-destroy"), heard.events)
    }

    @Test
    fun removedListenerHearsNothing() {
        val client = keyClient("u-removed")
        val heard = Heard().also(client::addListener)
        // The listener is removed before connect: the join still happens, as the member check
        // shows, but nothing is heard.
        client.removeListener(heard)

        client.connect("c-removed")

        assertTrue(heard.events.isEmpty())
        assertNotNull(MediaService.member("c-removed", "u-removed"))
    }
}
