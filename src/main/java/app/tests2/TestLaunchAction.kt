package app.tests2

class TestLaunchAction(private val owner: PassedTestsFragment) : Function1<Long, Unit> {
    override fun invoke(testId: Long) {
        // Opens the screen for testId from the host activity; requireActivity throws if the
        // fragment is detached.
        owner.transitionManager.openTestScreen(owner.requireActivity(), testId, 22)
    }
}
