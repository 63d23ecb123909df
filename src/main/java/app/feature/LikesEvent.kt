/*
 * User actions from the likes screen, which dispatch turns into effects.
 */
package app.feature

sealed interface LikesEvent {

    data object GoBack: LikesEvent

    data class OnProfileClick(val profileId: Long): LikesEvent
}
