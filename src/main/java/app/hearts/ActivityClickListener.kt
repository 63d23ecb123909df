package app.hearts

import android.view.View

class ActivityClickListener(private val f: YourHeartFragment) : View.OnClickListener {
    /**
     * requireActivity throws if the fragment is no longer attached.
     */
    override fun onClick(v: View) {
        (f.transition.openBlockedUsers(f.requireActivity()))
    }
}
