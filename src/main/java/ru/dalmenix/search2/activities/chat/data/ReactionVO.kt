/*
 * One reaction: its symbol, the profile that sent it, and an isOwner flag.
 */
package ru.dalmenix.search2.activities.chat.data

import ru.dalmenix.search2.core_ui.data.ProfileVO

data class ReactionVO(
    val symbol: String,
    val fromProfile: ProfileVO,
    val isOwner: Boolean
)
