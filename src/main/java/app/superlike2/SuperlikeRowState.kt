/*
 * Immutable state for the superlike row. By default it holds the send action and is shown, not
 * collapsed and active. withActive returns a copy with only active changed.
 */
package app.superlike2

import ru.dalmenix.search2.data.fenbefen.SuperlikeAction

data class SuperlikeRowState(
    val action: SuperlikeAction = SuperlikeAction.Send,
    val collapsed: Boolean = false,
    val hidden: Boolean = false,
    val sendRequest: Int = 0,
    val purchasing: Boolean = false,
    val active: Boolean = true,
) {
    fun withActive(active: Boolean): SuperlikeRowState = copy(active = active)
}
