/*
 * One-shot navigation commands the view model emits for the fragment to carry out.
 */
package app.feature

sealed interface LikesEffect {

    data class NavigateToProfile(val profileId: Long) : LikesEffect

    data object GoBack : LikesEffect
}
