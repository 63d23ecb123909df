/*
 * Immutable chat owner state: an optional profile, a call permission flag and a list of actions,
 * all defaulting to empty or false.
 */
package ru.dalmenix.search2.activities.chat.data

import ru.dalmenix.search2.core_ui.data.ProfileVO

data class OwnerState(
    val profile: ProfileVO? = null,
    val canCall: Boolean = false,
    val actions: List<ChatActionEvent> = emptyList()
)
