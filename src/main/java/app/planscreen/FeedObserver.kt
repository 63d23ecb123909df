/*
 * Kind 0 needs a BalanceFragment owner and passes the value, cast to t2_2 or null, to its
 * adapter's b. Any other kind ignores the value and refreshes the profile views of a
 * SettingsUsernameFragment owner.
 */
package app.planscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.settings.SettingsUsernameFragment
import y6.t2_2

class FeedObserver(private val owner: Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(input: Any?) {
        when (kind) {
            0 -> {
                val feedsAdapter = (owner as BalanceFragment).feedsAdapter
                feedsAdapter.b(input as t2_2?)
            }

            else -> {
                (owner as SettingsUsernameFragment).updateProfileViews()
            }
        }
    }
}
