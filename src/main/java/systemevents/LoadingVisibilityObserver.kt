/*
 * Shows the empty-list hint view only when the value is true; false or null hides it.
 */
package systemevents

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

internal class LoadingVisibilityObserver(
    private val fragment: SystemEventsFragment
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.binding.emptyListHintView.isVisible = value == true
    }

}
