/*
 * Replaces one row of the gifts fragment's adapter in place. The new item is swapped in at the
 * given position and only that row is redrawn.
 */
package app.gifts3

class AdapterItemReplaceCallback(private val fragment: UserGiftsFragment) : Function1<Pair<Int, Any>?, Unit> {
    override fun invoke(pair: Pair<Int, Any>?) {
        if (pair == null) return
        val adapter = fragment.mAdapter
        val position = pair.first
        val replaceWith = pair.second
        with(adapter) {
            // Out-of-range positions, including negatives, change nothing. For example, with 3
            // items, position 3 returns early.
            if (position < 0 || position >= items.size) return
            items.removeAt(position)
            items.add(position, replaceWith)
            notifyItemChanged(position)
        }
    }
}
