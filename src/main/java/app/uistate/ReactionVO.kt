/*
 * Describes one reaction: its symbol, its sender, and whether the owner sent it.
 */
package app.uistate

import app.vo.ProfileVO

data class ReactionVO(
    val symbol: String,
    val fromProfile: ProfileVO,
    val isOwner: Boolean
)
