/*
 * Inflates a text row and attaches two listeners to its EditText. An ItemTextWatcher writes edits
 * back into the rows from itemsProvider, and a BackspaceKeyListener asks to remove the row when
 * Delete is pressed on empty text.
 */
package app.createpost.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class TextItemViewHolder(
    parent: ViewGroup,
    callback: CreatePostAdapter.CreatePostCallback,
    /** The adapter's current rows, read when an event fires. */
    val itemsProvider: () -> ArrayList<Any>,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_create_post_text, parent, false)
) {
    val editText: EditText = itemView.findViewById(R.id.editText)

    init {
        editText.addTextChangedListener(ItemTextWatcher(this, callback))
        editText.setOnKeyListener(BackspaceKeyListener(this, callback))
    }
}
