/*
 * Repository vote listener that ignores loaded voters and, on failure, launches a coroutine in the
 * view model's scope to emit ShowError.
 */
package app.fenbefen

import androidx.lifecycle.viewModelScope
import app.dramevia.ScreenAction
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search2.repositories.FenbefenRepository

class VoteListener(val vm: FenbefenMainViewModel) :
    FenbefenRepository.VoteListener {
        override fun onVoterLoaded(user: SympathyVoteUser) {
            // nothing to do.
        }

        override fun onFailure(error: TaborError) {
            // onFailure is not a suspend function, so the suspending emit needs its own launched
            // coroutine.
            vm.viewModelScope.launch {
                vm.effects.emit(ScreenAction.ShowError(error))
            }
        }
    }
