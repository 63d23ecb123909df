package app.alsavio

import app.links.ItemKeyIndex

class InterestClickListener(
	private val adapter: InterestsAdapter,
	private val viewHolder: InterestsAdapter.InterestViewHolder)
: Function1<Boolean, Unit> {
	/**
	 * Toggles by membership: a held interest is deselected and its row scrolled to if found;
	 * otherwise it is added.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(checked: Boolean) {
		val activity = adapter.activity
		val interest = viewHolder.interest
		val indexer = activity.viewModel.itemSelectManager
		if (indexer.contains(interest)) {
			val key = (indexer.keySelector as (Any?) -> Any?).invoke(interest)
			(indexer.keyMap as HashMap<Any, Any>).remove(key)
			val index = indexer.indexOfKey(key)
			if (index >= 0) {
				adapter.notifyItemChanged(index, InterestsAdapter.PAYLOAD_SELECTION)
				activity.viewModel.postScrollPosition(index)
			}
		}
		else ItemKeyIndex.putAndNotify(indexer, interest)
	}
}
