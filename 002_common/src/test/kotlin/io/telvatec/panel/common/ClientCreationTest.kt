/*
 * Checks that each Client factory stores its own credential and leaves the other one null. It also
 * checks that the user id and the application passed in are kept.
 */
package io.telvatec.panel.common

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

@RunWith(RobolectricTestRunner::class)
class ClientCreationTest {
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun eachFactoryHoldsItsOwnCredentialAndTheUser() {
        val keyed = Client.createWithPublishableApiKey(application, "pk_live", "user-1")
        assertEquals("pk_live", keyed.publishableKey)
        assertNull(keyed.sessionAuthToken)
        assertEquals("user-1", keyed.userId)
        // Only the keyed client is checked for the application, and it must be the very same
        // instance, not an equal one.
        assertSame(application, keyed.application)

        val tokened = Client.createWithSessionAuthToken(application, "session-token", "user-2")
        assertEquals("session-token", tokened.sessionAuthToken)
        assertNull(tokened.publishableKey)
        assertEquals("user-2", tokened.userId)
    }
}
