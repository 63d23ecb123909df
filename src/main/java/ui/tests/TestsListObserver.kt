package ui.tests

// Kind 0 appends a loaded page of tests to the fragment's adapter; any other kind runs the wrapped action.
class TestsListObserver(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                val fragment = target as UserTestsFragment
                val page = value as List<Any>?
                if (page != null) {
                    fragment.adapter.items.addAll(page)
                    // The start is the size before appending: 5 existing items plus 3 new ones
                    // notifies positions 5 to 7.
                    fragment.adapter.notifyItemRangeInserted(fragment.adapter.items.size - page.size, page.size)
                }
            }
            else -> {
                val action = target as Function0<Unit>
                action()
            }
        }
    }
}
