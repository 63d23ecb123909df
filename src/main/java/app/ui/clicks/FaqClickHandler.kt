/*
 * Dispatches a click by kind. Kind 0 casts target to FeedbackActions and opens the rules. Any
 * other kind casts target to CreateHeartOfferFragment and opens blocked users with its activity,
 * which throws if the fragment is detached.
 */
package app.ui.clicks

import android.view.View
import app.ui.clicks.FaqAdapter.FeedbackActions
import fragment.lambdas.CreateHeartOfferFragment

class FaqClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val actions = target as FeedbackActions
                actions.openRules()
            }

            else -> {
                val fragment = target as CreateHeartOfferFragment
                fragment.transition.openBlockedUsers(fragment.requireActivity())
            }

        }
    }
}
