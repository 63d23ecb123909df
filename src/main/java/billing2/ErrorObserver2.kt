/*
 * On each error emitted, shows the fragment's first error view and hides the second binding's
 * root, ignoring the error's contents.
 */
package billing2

import android.view.View
import androidx.lifecycle.Observer
import ru.dalmenix.search2.client.api.TaborError

internal class ErrorObserver2(private val fragment: RefillMobileFragment) : Observer<TaborError> {

    override fun onChanged(e: TaborError) {
        fragment.binding.first.errorView.visibility = View.VISIBLE
        fragment.binding.second.root.visibility = View.GONE
    }
}
