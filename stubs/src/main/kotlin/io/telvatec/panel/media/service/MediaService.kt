// Stands in for the media service that the media plugin's channels join, which can't be had here:
// it keeps which users are in which channel and refuses a missing or blank credential.
package io.telvatec.panel.media.service

/**
 * The service refused the credential a call presented.
 */
class InvalidCredentialException(message: String) : Exception(message)

/**
 * A user's record in a channel: what they joined or last updated with.
 */
data class Member(
    val userId: String,
    val credential: String,
    val displayName: String?,
    val avatarUrl: String?,
)

/**
 * Channel membership, process-wide like the service it stands in for.
 */
object MediaService {
    private val channels = mutableMapOf<String, MutableMap<String, Member>>()

    fun join(channelId: String, userId: String, credential: String?, displayName: String?, avatarUrl: String?) {
        channels.getOrPut(channelId) { mutableMapOf() }[userId] =
            Member(userId, checked(credential), displayName, avatarUrl)
    }

    /**
     * Returns whether the user was in the channel.
     */
    fun leave(channelId: String, userId: String): Boolean =
        channels[channelId]?.remove(userId) != null

    /**
     * Replaces the record of a user in the channel; a user who is not in it has none to update.
     */
    fun update(channelId: String, userId: String, credential: String?, displayName: String?, avatarUrl: String?) {
        val checkedCredential = checked(credential)
        channels[channelId]?.computeIfPresent(userId) { _, _ ->
            Member(userId, checkedCredential, displayName, avatarUrl)
        }
    }

    fun member(channelId: String, userId: String): Member? = channels[channelId]?.get(userId)

    private fun checked(credential: String?): String {
        if (credential.isNullOrBlank()) throw InvalidCredentialException("Missing or blank credential")
        return credential
    }
}
