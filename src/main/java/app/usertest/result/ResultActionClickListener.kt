package app.usertest.result

import android.view.View

class ResultActionClickListener internal constructor(private val type: Int, private val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 opens the user's profile; other types hide the target view. A mismatched target
        // fails the cast.
        when (type) {
            0 -> {
                val resultFragment = target as UserTestResultFragment
                resultFragment.mTransition.openProfile(
                    resultFragment.requireActivity(),
                    resultFragment.userId.value
                )
            }
            else -> (target as View).visibility = View.GONE
        }
    }
}
