/*
 * Packs three different one-argument actions into one function object, chosen by classId and run
 * against the captured state.
 */
package ru.dalmenix.search2.repositories

import authorization.AuthorizationAnalytics
import app.billing.cards.FormState
import app.clouds.cards.CloudsCardAction
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.data.FriendListSnapshot

/**
 * classId 0 and 1 select the first two branches, and every other value takes the card-removal
 * branch, so state must have the type that branch casts to.
 */
internal class MultiActionHandler(
    val classId: Int,
    val state: Any?
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (classId) {
            0 -> {
                val list = state as FriendListSnapshot
                // The cast only checks arg, so 5 and null both pass, and this branch always
                // returns the snapshot's totalCount.
                arg as Int?
                list.totalCount
            }
            1 -> {
                val activity = state as AuthorizationActivity
                arg as Void?
                activity.transitionManager.openBlockedProfile(
                        activity,
                        AuthorizationAnalytics.toBundle(activity.viewModel.navigator.credentialsError)
                )
                // The bundle above is built from the error, so clearing has to come after
                // openBlockedProfile.
                activity.viewModel.navigator.credentialsError = null
                activity.finish()
            }
            else -> {
                val action = state as CloudsCardAction
                val formState = arg as FormState
                val listState = formState.cards
                // Example: RemoveClicked with id 5 and cards with ids 3 and 5 marks card 5 as
                // pending removal, and with no match the pending card becomes null. Any action
                // other than RemoveClicked throws ClassCastException.
                val removingCard = listState.cards.firstOrNull { it.id == (action as CloudsCardAction.RemoveClicked).id }
                val newState = listState.copy(
                        cardPendingRemoval = removingCard
                )
                formState.copy(cards = newState)
            }
        }
    }
}
