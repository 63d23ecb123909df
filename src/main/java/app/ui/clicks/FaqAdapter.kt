/*
 * Backs a RecyclerView of FAQ screen rows from a list of mixed item objects. setSections replaces
 * the whole list, and each item's class picks a view type number. onCreateViewHolder turns that
 * number into a holder, and onBindViewHolder fills the holder from the item at its position. FAQ
 * rows report clicks to the FaqCallback through their holders. The feedback links row wires its
 * six text views to the optional FeedbackActions once, when its holder is created.
 */
package app.ui.clicks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import mint.dating.R

import ru.dalmenix.search2.data.faq.FaqInfoProvider

class FaqAdapter(private val host: FaqCallback, private val actions: FeedbackActions?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so outside code may change it; any such change needs a matching notify
     * call to keep the list view in step.
     */
    @JvmField
    val items = arrayListOf<Any>()

    class FaqHeaderItem(val title: String)

    //region Items
    class FaqInfoItem(val faqInfo: FaqInfoProvider, val expanded: Boolean)

    /**
     * Defaults to hidden; binding uses INVISIBLE rather than GONE, so the footer still takes up
     * its space.
     */
    class FaqFooterItem(val visible: Boolean = false)

    /**
     * Has no fields; it only selects the feedback links row, view type 2.
     */
    class FaqPlaceholderItem

    class FaqShadowItem


    //endregion

    override fun getItemCount() = items.size

    /** Shows [sections] (the rows built by the sections callback) in place of the current rows. */
    fun setSections(sections: List<Any>) {
        items.clear()
        items.addAll(sections)
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The type numbers 0 to 4 must agree with onCreateViewHolder; an item of any other class
        // throws IllegalStateException.
        return when (items[position]) {
            is FaqHeaderItem -> 0
            is FaqInfoItem -> 1
            is FaqPlaceholderItem -> 2
            is FaqFooterItem -> 3
            is FaqShadowItem -> 4
            else -> error("item is null for position = $position")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> FaqHeaderViewHolder(parent)
            1 -> FaqItemViewHolder(parent, host)
            2 -> {
                FeedbackViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_faq_feedback, parent, false)
                ).apply {
                    val tvOpenRules = itemView.findViewById<TextView>(R.id.tvOpenRules)
                    val tvAgreement = itemView.findViewById<TextView>(R.id.tvAgreement)
                    val tvAbout = itemView.findViewById<TextView>(R.id.tvAbout)
                    val tvWriteToModerator =
                        itemView.findViewById<TextView>(R.id.tvWriteToModerator)
                    val tvPrivacyPolicy = itemView.findViewById<TextView>(R.id.tvPrivacyPolicy)
                    val tvChildSafety = itemView.findViewById<TextView>(R.id.tvChildSafety)

                    // With null actions the six links get no listeners and do nothing on click.
                    // The listeners are set once per holder because none of them depends on
                    // position.
                    actions?.let {
                        tvOpenRules.setOnClickListener(IndexedClickListener(0, it))
                        tvAgreement.setOnClickListener(WeekRatingClickListener(0, it))
                        tvAbout.setOnClickListener(DayRatingClickListener(0, it))
                        tvWriteToModerator.setOnClickListener(WeekActionClickListener(0, it))
                        tvPrivacyPolicy.setOnClickListener(DayActionClickListener(0, it))
                        // FaqClickHandler with kind 0 calls openRules on the actions.
                        tvChildSafety.setOnClickListener(FaqClickHandler(0, it))
                    }
                }
            }
            3 -> FaqFooterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_faq_footer, parent, false)
            )
            4 -> FaqShadowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_faq_shadow, parent, false)
            )
            else -> error("no such view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Feedback and shadow holders show fixed content, so they fall through without binding.
        when (holder) {
            is FaqHeaderViewHolder -> {
                (items[position] as FaqHeaderItem).let {
                    holder.titleView.text = it.title
                }
            }
            is FaqItemViewHolder -> {
                (items[position] as FaqInfoItem).let {
                    // Must be stored before any click, because the holder's click listener reads
                    // data to find the FAQ entry.
                    holder.data = it
                    holder.titleView.text = it.faqInfo.title
                    // The top divider shows only on expanded items.
                    holder.divider.visibility = if (it.expanded) View.VISIBLE else View.GONE
                }
            }
            is FaqFooterViewHolder -> {
                (items[position] as FaqFooterItem).let {
                    holder.itemView.visibility = if (it.visible) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }


    //region Interface
    interface FeedbackActions {
        fun openFeedback()

        fun openPrivacy()

        fun openTerms()

        fun openHelp()

        fun openRulesFaq()

        fun openRules()

    }


    /**
     * Implemented by the host and called with the clicked row's FaqInfoProvider.
     */
    interface FaqCallback {
        fun onFaqClick(item: FaqInfoProvider)
    }
//endregion
}
