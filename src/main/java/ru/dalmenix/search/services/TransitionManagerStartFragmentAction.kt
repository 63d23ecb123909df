/*
 * Wraps a deferred fragment opening as a no-argument function that can be run later, keeping the
 * fragment, request code and back-stack flag until then.
 */
package ru.dalmenix.search.services

import android.app.Activity

import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.ApplicationFragment

internal class TransitionManagerStartFragmentAction(
    private val parentActivity: Activity,
    private val fragment: ApplicationFragment,
    private val requestCode: Int,
    private val addToBackStack: Boolean
) : () -> Unit {

    override fun invoke() {
        openFragment()
    }

    /**
     * This throws ClassCastException if the activity isn't an ApplicationActivity.
     */
    fun openFragment() {
        (parentActivity as ApplicationActivity).openFragment(fragment, requestCode, addToBackStack)
    }
}
