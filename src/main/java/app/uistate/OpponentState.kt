/*
 * Holds the chat opponent's profile, block, friend and ignore flags, typing indicator and call
 * permission, with defaults describing an unknown opponent.
 */
package app.uistate

import app.vo.ProfileVO
import ru.dalmenix.search2.data.enums.CallPermissionStatus

data class OpponentState(
    val profile: ProfileVO? = null,
    val isBlocked: Boolean = false,
    val isFriend: Boolean = false,
    val isPartialIgnored: Boolean = false,
    val isOppositeIgnored: Boolean = false,
    val isTyping: Boolean = false,
    val meCallPermissionStatus: CallPermissionStatus = CallPermissionStatus.Nil
)
