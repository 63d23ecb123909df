/*
 * Turns view-model effects into navigation: each ShowEvent effect becomes a FriendsEvent.Navigate
 * for the same screen and is passed to onNavigate.
 */
package app.friends.ui

import androidx.compose.runtime.Composable

import events.CollectEvents

import features.friends.FriendsContract.FriendsEvent
import friendsmodel.FriendsViewModel
import friendsmodel.FriendsViewModel.FriendsEffect

@Composable
fun FriendsEventsContent(viewModel: FriendsViewModel, onNavigate: (FriendsEvent) -> Unit) {
    CollectEvents(viewModel.effects, null) { effect ->
        when (effect) {
            is FriendsEffect.ShowEvent -> onNavigate(FriendsEvent.Navigate(effect.screen))
        }
    }
}
