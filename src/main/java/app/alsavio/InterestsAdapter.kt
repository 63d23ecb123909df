package app.alsavio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import ru.dalmenix.search2.widgets.CheckBoxWidget

class InterestsAdapter(val activity: FeedsSettingsActivity)
	: RecyclerView.Adapter<InterestsAdapter.InterestViewHolder>() {
	/**
	 * Every element must be an InterestItem, because onBindViewHolder casts each one and
	 * any other type throws.
	 */
	var items: List<Any> = emptyList()

	/** The rows, as the selection index reads them. */
	val adapterItems: List<Any>
		get() = items

	class InterestViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
		LayoutInflater.from(parent.context).inflate(R.layout.item_settings_interest, parent, false)) {
		lateinit var interest: InterestItem
		val checkBox: CheckBoxWidget = itemView.findViewById(R.id.cbInterest)
	}

	override fun getItemCount() = items.size

	override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
		val item = items[position] as InterestItem
		with(holder) {
			interest = item
			with(checkBox) {
				// Checked state is rebuilt from the selection on every bind, so a recycled holder
				// never keeps a stale tick.
				setChecked(activity.viewModel.itemSelectManager.contains(item))
				setText(item.name)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
		return InterestViewHolder(parent).apply {
			// Set once per holder; the listener reads viewHolder.interest at click time, so it
			// follows rebinding.
			checkBox.setOnClickHandler(InterestClickListener(adapter = this@InterestsAdapter, viewHolder = this))
		}
	}

	companion object {
		/** Payload that rebinds only a row's selection. */
		const val PAYLOAD_SELECTION = 1
	}
}
