/*
 * Inflates one editable text row and attaches its text watcher and backspace listener once, at
 * creation, so both survive rebinds.
 */
package app.feeds.editpost

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.SupportCallback
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class TextViewHolder(parent: ViewGroup, callback: EditPostActivity, adapter: SupportCallback) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_edit_post_text, parent, false)
    ) {
    val editText: EditText = itemView.findViewById(R.id.editText)
    /**
     * Called as a function to get the adapter's rows. The listeners read adapterPosition when an
     * event happens instead of storing a position.
     */
    val adapter: SupportCallback

    init {
        this.adapter = adapter
        editText.addTextChangedListener(EditTextWatcher(this, callback))
        editText.setOnKeyListener(BackspaceKeyListener(this, callback))
    }
}
