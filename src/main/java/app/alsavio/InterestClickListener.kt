package app.alsavio

class InterestClickListener(
	private val adapter: InterestsAdapter,
	private val viewHolder: InterestsAdapter.InterestViewHolder)
: Function1<Boolean, Unit> {
	/**
	 * Toggles by membership: a held interest is deselected and scrolled to if found; otherwise it
	 * is added.
	 */
	override fun invoke(checked: Boolean) {
		val activity = adapter.activity
		val interest = viewHolder.interest
		val indexer = activity.viewModel.itemSelectManager
		if (indexer.hasKey(interest)) {
			indexer.keyMapping(interest)?.apply {
				indexer.selectedKeys.remove(this)
				val index = indexer.indexOf(this)
				if (index >= 0) indexer.adapter.postScrollPosition(index)
			}
		}
		else indexer.put(interest)
	}
}
