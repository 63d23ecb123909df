/*
 * Builds callbacks for the FAQ list: one appends loaded items to the fragment's adapter, one hands
 * a position change to a state object, and one records an offset.
 */
package app.list

import app.adapter.ScrollToLastItemListener
import b3.f0_2
import b3.u_2
import i3.e3_2
import t0.j3_2

internal fun faqAdapterDiff(fragment: FaqFragment): (List<Any>?) -> Unit = { data ->
    if (data != null) {
        val adapter = fragment.adapter
        adapter.items.addAll(data)
        // Items are added first, so the start is the old size: with 5 items and 3 appended, 3 are
        // inserted at index 5.
        adapter.notifyItemRangeInserted(adapter.items.size - data.size, data.size)
        fragment.binding.recyclerView.addOnScrollListener(
            ScrollToLastItemListener(fragment.adapter, fragment.binding.footer.root)
        )
    }
}

internal fun consumePositionChange(state: j3_2): (f0_2) -> Unit = { change ->
    state.e(u_2.g(change, false))
    change.a()
}

internal fun faqOffsetInspector(offset: Function1<*, *>): (e3_2) -> Unit = { info ->
    info.a.b("offset", offset)
}
