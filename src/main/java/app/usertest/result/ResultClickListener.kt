/*
 * Any click opens the tests screen through the fragment's transition manager, from its host
 * activity.
 */
package app.usertest.result

import android.view.View

class ResultClickListener internal constructor(private val fragment: UserTestResultFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.mTransition.openTests(fragment.requireActivity())
    }
}
