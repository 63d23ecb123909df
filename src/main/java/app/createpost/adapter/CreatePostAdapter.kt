/*
 * Backs a RecyclerView with a mixed list of RestrictionsItem, TextItem and UploadItem, mapped to
 * view types 0, 1 and 2 and a matching holder for each. All binding happens in the payload
 * overload of onBindViewHolder, which is the one RecyclerView calls. The activity serves as the
 * callback for every holder. Text holders read the live list through a lambda to decide which one
 * shows the hint, and each append asks the activity to refresh its submit button.
 */
package app.createpost.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.queue.UploadItem
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

class CreatePostAdapter(
    private val activity: CreatePostActivity,
    private val attachmentLimit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds items of any type, but getItemViewType throws for anything other than the three known
     * ones. If code outside addItems changes the list, it must notify the adapter itself.
     */
    internal var items = ArrayList<Any>()
    override fun getItemCount(): Int = items.size
    /**
     * For example, the list [RestrictionsItem, TextItem, UploadItem] yields the types 0, 1, 2.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is RestrictionsItem -> 0
        is TextItem -> 1
        is UploadItem -> 2
        else -> throw IllegalStateException("item is null for position = $position")
    }

    /**
     * Left empty because the payload overload below does all the binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> HeaderViewHolder(parent, activity)
        // Passes a lambda rather than a copy, so the holder sees the list as it stands at bind
        // time.
        1 -> TextItemViewHolder(parent, activity) { items }
        2 -> PhotoVideoViewHolder(parent, attachmentLimit, activity)
        else -> throw IllegalStateException("no such view type")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Each branch casts the item to the type that matches its holder, so a mismatch between
        // the items and the view types throws ClassCastException.
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                item as RestrictionsItem
                holder.description.run {
                    // With zero or negative attempts, the full message shows over unlimited lines;
                    // otherwise the row shows a single line with the count phrase in bold.
                    val text = if (item.attemptsLeft <= 0) {
                        maxLines = Int.MAX_VALUE
                        SpannableString(
                            holder.itemView.context.getString(R.string.create_post_today_restrictions_no_attempts)
                        )
                    } else {
                        maxLines = 1
                        val title =
                            holder.itemView.context.getString(R.string.create_post_today_restrictions_title_1)
                        val plural = holder.itemView.resources.getQuantityString(
                            R.plurals.create_post_today_restrictions_title_2,
                            item.attemptsLeft,
                            item.attemptsLeft
                        )
                        SpannableString("$title $plural").apply {
                            // For example, with attemptsLeft 3, the bold span starts where the
                            // plural phrase begins after the title and its space, and covers
                            // exactly that phrase.
                            val startIndex = indexOf(plural)
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                startIndex,
                                startIndex + plural.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    setText(text)
                }
            }

            is TextItemViewHolder -> {
                // Payload 111 only focuses the field; the early return skips rebinding, so the
                // typed text and the cursor stay as they are.
                if (payloads.isNotEmpty() && payloads[0] == 111) {
                    holder.editText.requestFocus()
                    return
                }
                item as TextItem
                holder.editText.run {
                    val adapterItems = holder.itemsProvider()
                    val textItemsSize = adapterItems.filterIsInstance<TextItem>().size
                    val hasRestrictions = adapterItems.any { it is RestrictionsItem }
                    // The hint shows only when exactly one text item exists and it is the first
                    // row after an optional header: position 1 in [Restrictions, Text], position 0
                    // in [Text].
                    if (textItemsSize == 1 && holder.adapterPosition == if (hasRestrictions) 1 else 0)
                        setHint(R.string.create_post_enter_text_hint)
                    else
                        hint = null
                    setText(item.text)
                    // Moves the cursor to the end of the bound text.
                    setSelection(text.length)
                }
            }

            is PhotoVideoViewHolder -> holder.bind(item as UploadItem)
        }
    }

    /**
     * Adds items to the end of the list and inform view about it.
     */
    fun addItems(newItems: List<Any>) {
        // Inserting at the old size appends the items. For example, adding 3 items to a list of 2
        // notifies positions 2 through 4.
        val position = items.size
        if (position != -1) {
            items.addAll(position, newItems)
            notifyItemRangeInserted(position, newItems.size)
        } else {
            items.addAll(newItems)
            notifyItemRangeInserted(items.size, newItems.size)
        }
        // Runs after every append so that the submit button reflects the new contents.
        activity.updateSubmitButton()
    }

    /**
     * The text is mutable so that it can be updated in place.
     */
    class TextItem(var text: String = "")
    class RestrictionsItem(val attemptsLeft: Int)
    /**
     * Adds add, remove and list-change events to the row callbacks; the holders receive the
     * activity as this type.
     */
    interface CreatePostCallback : CreatePostActions {
       fun onAddClick()
       fun onRemoveClick(position: Int)
       fun onItemsChanged(items: List<Any>)
    }
}
