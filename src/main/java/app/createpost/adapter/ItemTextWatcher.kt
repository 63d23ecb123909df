/*
 * Keeps a text row's model in step with its EditText: on each text change it writes the new string
 * into the TextItem at the holder's adapter position, then passes the whole list to the callback.
 */
package app.createpost.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView

internal class ItemTextWatcher(
    private val holder: TextItemViewHolder,
    private val callback: CreatePostAdapter.CreatePostCallback,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val items = holder.itemsProvider()
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // The row at this position must be a TextItem, because any other type makes the cast
        // throw.
        val item = items[holder.adapterPosition]
        (item as CreatePostAdapter.TextItem).text = s.toString()
        callback.onItemsChanged(items)
    }
}
