/*
 * Shows the fragment's empty-state view for true, and hides it with GONE, freeing its space, for
 * false or null.
 */
package app.planscreen

import android.view.View
import androidx.lifecycle.Observer

class EmptyStateVisibilityObserver(private val root: BalanceFragment) : Observer<Boolean?> {
    override fun onChanged(flag: Boolean?) {
        val view = root.emptyStateView
        view.visibility = if (flag == true) View.VISIBLE else View.GONE
    }
}
