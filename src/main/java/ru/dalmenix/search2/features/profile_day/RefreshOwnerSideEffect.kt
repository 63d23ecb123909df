/*
 * Runs refreshOwner with no loading flag or error handling of its own.
 */
package ru.dalmenix.search2.features.profile_day

internal suspend fun VelsaVikViewModel.refreshOwnerSideEffect() {
    refreshOwner()
}
