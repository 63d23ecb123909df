/*
 * Groups two callable adapters. Dispatcher turns each text value into a TextChanged action on a
 * SearchByIdFragment's view model, and the private MainDispatcher writes each int it receives into
 * a MutableIntState.
 */
package searchscreen

import androidx.compose.runtime.MutableIntState
import search.SearchByIdState
import searchbyid.SearchByIdFragment

object ValueDispatcher {

    class Dispatcher(
        private val target: SearchByIdFragment
    ) : (String) -> Unit {
        override fun invoke(value: String) {
            target.viewModel.dispatch(SearchByIdState.SearchAction.TextChanged(value))
        }
    }

    private class MainDispatcher(
        private val target: MutableIntState
    ) : (Int) -> Unit {
        override fun invoke(value: Int) {
            target.intValue = value
        }
    }
}
