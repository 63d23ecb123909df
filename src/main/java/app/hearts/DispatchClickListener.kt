package app.hearts

import android.view.View

/**
 * typeid 0 expects a YourHeartFragment and opens the profile it shows. The program makes no other
 * typeid; any other value is rejected.
 */
class DispatchClickListener(private val typeid: Int, private val param: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (typeid == 0) {
            val fragment = param as YourHeartFragment
            fragment.transition.openProfileInfo(fragment.requireActivity(), fragment.profileId, true)
        } else {
            throw IllegalArgumentException("Unknown typeid $typeid")
        }
    }
}
