/*
 * On submit, hides search and passes the text on as SearchTextAction.
 */
package app.userprofile

fun UserProfileFragment.onSpeedSearchSubmit(): (String) -> Unit = { text ->
    isSearchVisible.value = false
    presenter.accept(UserProfileViewModel.UserProfileAction.SearchTextAction(text))
}
