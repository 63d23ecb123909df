package communicate

/**
 * Actions for the UI layer to open screens.
 */
sealed interface CommunicateOpenAction {
    /**
     * Open actions carry only profile ids; card positions stay in the events.
     */
    data class OpenProfile(val profileId: Long) : CommunicateOpenAction
    data object OpenWriteMe : CommunicateOpenAction
    data class OpenConversation(
        val profileId: Long
    ) : CommunicateOpenAction
}
