/*
 * Backs a RecyclerView for editing a post, whose rows are a mixed list of TextItem, UploadItem and
 * ThemeItem objects, each with its own view type and holder. insertItem and removeItem change the
 * list, notify the view, and then pass the live list to the activity. Text rows also write typed
 * text back into their item through their watcher. A focus request arrives as the payload 111
 * instead of a full rebind.
 */
package app.feeds.editpost

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.SupportCallback
import app.createpost.adapter.CreatePostActions
import app.createpost.adapter.PhotoVideoViewHolder
import app.media.queue.UploadItem
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class EditPostAdapter(val mode: Int, val activity: EditPostActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holders read rows from this list by their adapter position, so its order must match what the
     * view shows.
     */
    val items = ArrayList<Any>()
    /**
     * Any other object in the list throws here, so only these three row types may be stored.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ThemeItem -> 2
            is UploadItem -> 1
            is TextItem -> 0
            else -> throw IllegalStateException("no such itemViewType for position = $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // the holder reaches this adapter's items through the wrapper
            0 -> TextViewHolder(parent, activity, SupportCallback(2, this))
            1 ->  PhotoVideoViewHolder(parent, mode, activity)
            2 ->  ThemeViewHolder(parent, activity)
            else -> throw IllegalStateException("no such view type")
        }
    }

    /**
     * RecyclerView calls this payload overload for every bind, so all binding happens here and the
     * two-argument overload below is left empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        val item = items[position]
        if (holder is TextViewHolder) {
            // Payload 111 only moves focus into the field and shows the keyboard. It returns
            // before setText, so the typed text and the cursor are not reset.
            if (payloads.isNotEmpty() && payloads[0] == 111) {
                val editText = holder.editText
                editText.requestFocus()
                val manager = editText.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                return
            }
            val textitem = item as TextItem
            val et = holder.editText
            // The holder's callback hands out this adapter's rows.
            val count = (holder.adapter() as List<*>).count { it is TextItem }
            // For example, rows [TextItem, UploadItem] give a count of 1 at position 0, so the
            // hint shows. With two TextItems, no row gets the hint.
            if (count == 1 && holder.adapterPosition == 0) {
                et.setHint(R.string.create_post_enter_text_hint)
            } else {
                et.hint = null
            }
            // setText also fires the holder's EditTextWatcher, which copies the same text back
            // into the item and calls onItemsChanged. The cursor is then moved to the end.
            et.setText(textitem.text)
            et.setSelection(et.text.length)
        } else if (holder is PhotoVideoViewHolder) {
            holder.bind(item as UploadItem)
        } else if (holder is ThemeViewHolder) {
            val themeItem = item as ThemeItem
            holder.themeView.text = themeItem.title
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    fun insertItem(position: Int, item: Any) {
        // A position equal to size appends the item. Anything outside 0..size is ignored without a
        // notify.
        if (position < 0 || position > items.size) {
            return
        }
        items.add(position, item)
        notifyItemInserted(position)
        activity.onItemsChanged(items)
    }

    fun removeItem(position: Int) {
        if (position < 0 || position >= items.size) {
            return
        }
        items.removeAt(position)
        notifyItemRemoved(position)
        // When exactly two rows remain, row 1 is rebound so that the hint rule runs again for it.
        if (items.size == 2) {
            notifyItemChanged(1)
        }
        activity.onItemsChanged(items)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * EditPostActivity implements this interface. The backspace listener calls
     * onItemDeleteRequested, the theme row calls onAddRequested, and both this adapter and the
     * text watcher report through onItemsChanged.
     */
    interface EditPostListener : CreatePostActions {
        fun onItemDeleteRequested(position: Int)
        fun onAddRequested()
        fun onItemsChanged(items: List<Any>)
    }

    class TextItem {
        var text = ""
    }

    class ThemeItem {
        var title: String? = null
    }
}
