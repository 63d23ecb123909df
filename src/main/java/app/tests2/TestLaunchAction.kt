package app.tests2

class TestLaunchAction(private val owner: PassedTestsFragment) : Function1<Long?, Unit> {
    override fun invoke(testId: Long?) {
        // A row without a test id opens nothing.
        if (testId == null) return
        // Opens the screen for testId from the host activity; requireActivity throws if the
        // fragment is detached.
        owner.mTransition.openTestScreen(owner.requireActivity(), testId, 22)
    }
}
