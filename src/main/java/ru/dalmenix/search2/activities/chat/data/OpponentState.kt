/*
 * Holds the chat opponent's current state: profile, block, friend and ignore flags, typing, and
 * the user's call permission status.
 */
package ru.dalmenix.search2.activities.chat.data

import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.data.enums.CallPermissionStatus

/**
 * Every field has a default, so OpponentState() has no profile and status Nil.
 */
data class OpponentState(
    val profile: ProfileVO? = null,
    val isBlocked: Boolean = false,
    val isFriend: Boolean = false,
    val isPartialIgnored: Boolean = false,
    val isOppositeIgnored: Boolean = false,
    val isTyping: Boolean = false,
    val meCallPermissionStatus: CallPermissionStatus = CallPermissionStatus.Nil,
)
