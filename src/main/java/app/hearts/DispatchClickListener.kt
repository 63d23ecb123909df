package app.hearts

import android.view.View
import yads.a2_2

/**
 * typeid 0 expects a YourHeartFragment; any other value casts param to a2_2.
 */
class DispatchClickListener(private val typeid: Int, private val param: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (typeid == 0) {
            val y = param as YourHeartFragment
            y.transition.openProfileInfo(y.requireActivity(), y.profileId, true)
        } else {
            a2_2.a(param as a2_2, v)
        }
    }
}
