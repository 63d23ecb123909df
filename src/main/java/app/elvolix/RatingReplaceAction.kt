package app.elvolix

class RatingReplaceAction(private val fragment: FenbefenRatingFragment) : (List<Any>?) -> Unit {
    override fun invoke(list: List<Any>?) {
        fragment.mAdapter.apply {
            // Clears and redraws first, so the new list replaces the old rows rather than
            // extending them.
            items.clear()
            notifyDataSetChanged()
        }
        fragment.mAdapter.apply {
            val items = list ?: emptyList()
            this.items.addAll(items)
            notifyItemInserted(this.items.size - items.size)
        }
    }
}
