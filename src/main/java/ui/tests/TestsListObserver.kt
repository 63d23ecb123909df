package ui.tests

// Kind 0 appends a loaded page of tests to the fragment's adapter; any other kind runs the wrapped action.
class TestsListObserver(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                val f = target as UserTestsFragment
                val self = value as List<Any>?
                if (self != null) {
                    f.adapter.items.addAll(self)
                    // The start is the size before appending: 5 existing items plus 3 new ones
                    // notifies positions 5 to 7.
                    f.adapter.notifyItemRangeInserted(f.adapter.items.size - self.size, self.size)
                }
            }
            else -> {
                val f = target as Function0<Unit>
                f()
            }
        }
    }
}
