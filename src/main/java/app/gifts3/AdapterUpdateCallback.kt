package app.gifts3

class AdapterUpdateCallback(private val kind: Int, private val target: Any) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // Kind 0 empties the gift list. The program makes no other kind (it read the animation
        // library's internal transition state).
        when (kind) {
            0 -> { with(target as UserGiftsFragment) {
                mAdapter.items.clear()
                mAdapter.notifyDataSetChanged()
            } }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
