/*
 * Defines the closed set of chat updates (owner and opponent profile data, call permission status,
 * and opponent typing start or stop), so handlers can match on them exhaustively.
 */
package app.uistate

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CallPermissionStatus

sealed interface ChatEvent {
    data class OwnerDataEvent(val profile: ProfileData, val canCall: Boolean, val actions: List<SocialEvent>) : ChatEvent
    data class OpponentDataEvent(val profile: ProfileData) : ChatEvent
    data class PermissionStatusEvent(val status: CallPermissionStatus) : ChatEvent
    data object OpponentStartTyping : ChatEvent
    data object OpponentStopTyping : ChatEvent
}
