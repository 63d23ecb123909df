package app.tests2

import app.chat.ChatStateStore
import ru.dalmenix.search2.data.tests.TestData

class TestListUpdater(private val kind: Int, private val value: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val owner = value as PassedTestsFragment
                @Suppress("UNCHECKED_CAST")
                val tests = p1 as List<TestData>?
                if (tests != null) {
                    val adapter = owner.mAdapter
                    val list = adapter.tests
                    list.addAll(tests)
                    // Notifies only the appended tail. For example, 10 existing tests plus 5
                    // loaded ones insert at position 10 with a count of 5.
                    adapter.notifyItemRangeInserted(list.size - tests.size, tests.size)
                }
            }
            else -> {
                val store = value as ChatStateStore
                // Any other kind expects a non-null Long, which is narrowed to Int.
                val limit = (p1 as Long).toInt();
                store.limitState.f(limit);
            }
        }
    }
}
