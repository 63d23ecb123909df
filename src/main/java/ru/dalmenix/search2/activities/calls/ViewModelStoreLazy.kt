/*
 * Each call builds a new FunctionViewModelFactory around a provider that forwards to the given
 * creator.
 */
package ru.dalmenix.search2.activities.calls

import androidx.lifecycle.ViewModel
import ru.dalmenix.search2.common.FunctionViewModelFactory

class ViewModelStoreLazy(
        private val creator: () -> ViewModel
) : () -> FunctionViewModelFactory {

    override fun invoke(): FunctionViewModelFactory {
        return FunctionViewModelFactory(ViewModelStoreProvider(creator))
    }

}
