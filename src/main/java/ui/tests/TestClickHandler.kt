/*
 * Opens the result screen of a tapped passed test, handing it the profile's user id and the test
 * id.
 */
package ui.tests

import android.os.Bundle
import account.TransitionManager
import app.usertest.result.UserTestResultFragment

class TestClickHandler(val adapter: UserTestsAdapter): (Long?) -> Unit {
    override fun invoke(testId: Long?) {
        // A test without an id has no result screen to open.
        if (testId == null) return
        // The TransitionManager comes from the fragment's service delegate, keyed by the
        // fragment's stored property reference.
        val transition: TransitionManager = adapter.fragment.managerDelegate.getValue(UserTestsFragment.delegates[0])
        val activity = adapter.fragment.requireActivity()
        val userId: Long = adapter.fragment.userId
        val args = Bundle()
        args.putLong("USER_ID_ARG", userId)
        args.putLong("TEST_ID_ARG", testId)
        val resultFragment = UserTestResultFragment()
        resultFragment.arguments = args
        transition.openFragment(activity, resultFragment)
    }
}
