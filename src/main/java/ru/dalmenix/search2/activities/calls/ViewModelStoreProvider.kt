/*
 * Wraps a creator lambda; each invoke returns whatever the creator returns.
 */
package ru.dalmenix.search2.activities.calls

import androidx.lifecycle.ViewModel

class ViewModelStoreProvider(
        private val creator: () -> ViewModel
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return creator()
    }
}
