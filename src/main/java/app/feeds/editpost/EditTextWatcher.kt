package app.feeds.editpost

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView

class EditTextWatcher(
    val holder: TextViewHolder,
    val listener: EditPostAdapter.EditPostListener,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val adapter = holder.adapter
        // A holder that is not bound to a position, such as one being removed, has no item to
        // update.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // The holder's callback hands out the adapter's rows. The row at this position must be a
        // TextItem, or the cast throws.
        @Suppress("UNCHECKED_CAST")
        val items = adapter() as List<Any>
        val item = items[holder.adapterPosition]
        (item as EditPostAdapter.TextItem).text = text.toString()
        listener.onItemsChanged(items)
    }

    override fun afterTextChanged(s: Editable?) {}
}
