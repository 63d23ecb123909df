/*
 * Events sent from the communicate UI. Opening a profile and starting a conversation carry both
 * the profile id and the card position.
 */
package communicate

/**
 * UI events and user intents.
 */
sealed interface CommunicateEvent {
    data object ReloadCommunicateUsers : CommunicateEvent
    data class OpenProfile(val profileId: Long, val cardPosition: Int) : CommunicateEvent
    data class StartConversation(
        val profileId: Long,
        val cardPosition: Int
    ) : CommunicateEvent
    data object OpenWriteMe : CommunicateEvent
    data object EmptyStateViewed : CommunicateEvent
}
