package ui.tests

import android.os.Bundle
import account.TransitionManager
import app.usertest.result.UserTestResultFragment

class TestClickHandler(val adapter: UserTestsAdapter): (Long) -> Unit {
    override fun invoke(testId: Long) {
        val transition: TransitionManager = adapter.fragment.managerDelegate.getValue(UserTestsFragment.delegates[0])
        val activity = adapter.fragment.requireActivity()
        // The lazy value must be a number. It is widened to Long and passed as the result screen's
        // user id.
        val userId: Long = (adapter.fragment.transitionManager.value as Number).toLong()
        val arg = Bundle()
        arg.putLong("USER_ID_ARG", userId)
        arg.putLong("TEST_ID_ARG", testId)
        val f = UserTestResultFragment()
        f.arguments = arg
        transition.openFragment(activity, f)
    }
}
