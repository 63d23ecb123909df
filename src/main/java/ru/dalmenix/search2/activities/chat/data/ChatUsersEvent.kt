/*
 * Events about the chat's participants: the owner's profile, call ability and actions, the call
 * permission status, the opponent's profile, and typing start and stop.
 */
package ru.dalmenix.search2.activities.chat.data

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CallPermissionStatus

sealed interface ChatUsersEvent {

    data class OwnerDataEvent(
        val profile: ProfileData,
        val canCall: Boolean,
        val actions: List<ChatActionEvent>,
    ) : ChatUsersEvent

    data class PermissionStatusEvent(
        val status: CallPermissionStatus
    ) : ChatUsersEvent

    data class OpponentDataEvent(
        val profile: ProfileData,
    ) : ChatUsersEvent

    /**
     * Typing start and stop carry no data, so each is a single object.
     */
    data object OpponentStartTyping : ChatUsersEvent
    data object OpponentStopTyping : ChatUsersEvent
}
