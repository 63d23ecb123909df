/*
 * Holds the owner's profile, call ability and available social actions.
 */
package app.uistate

import app.vo.ProfileVO

data class OwnerState(
    val profile: ProfileVO? = null,
    val canCall: Boolean = false,
    val actions: List<SocialEvent> = emptyList()
)
