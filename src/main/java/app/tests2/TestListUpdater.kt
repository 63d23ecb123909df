package app.tests2

import ru.dalmenix.search2.data.tests.TestData

class TestListUpdater(private val kind: Int, private val value: Any) : Function1<Any?, Unit> {
    override fun invoke(loaded: Any?) {
        // Every kind appends a loaded page to the PassedTestsFragment held in value.
        val owner = value as PassedTestsFragment
        @Suppress("UNCHECKED_CAST")
        val tests = loaded as List<TestData>?
        if (tests != null) {
            val adapter = owner.mAdapter
            val list = adapter.tests
            list.addAll(tests)
            // Notifies only the appended tail. For example, 10 existing tests plus 5
            // loaded ones insert at position 10 with a count of 5.
            adapter.notifyItemRangeInserted(list.size - tests.size, tests.size)
        }
    }
}
