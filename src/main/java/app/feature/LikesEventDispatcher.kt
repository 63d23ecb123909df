/*
 * Maps each screen event to its matching effect. Each effect is emitted from a new coroutine on
 * the view model scope, so dispatch returns without waiting for the emit.
 */
package app.feature

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LikesViewModel.dispatch(event: LikesEvent) {
    when (event) {

        is LikesEvent.OnProfileClick -> {
            viewModelScope.launch {
                emitEvent(LikesEffect.NavigateToProfile(event.profileId))
            }
        }
        LikesEvent.GoBack -> {
            viewModelScope.launch {
                emitEvent(LikesEffect.GoBack)
            }
        }
    }
}
