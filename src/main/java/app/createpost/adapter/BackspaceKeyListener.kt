/*
 * Asks the callback to remove a text row when the Delete key goes down while that row's EditText
 * is empty and the holder still has an adapter position.
 */
package app.createpost.adapter

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BackspaceKeyListener(
    private val holder: TextItemViewHolder,
    private val callback: CreatePostAdapter.CreatePostCallback,
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (holder.editText.text.isEmpty() &&
                holder.adapterPosition != RecyclerView.NO_POSITION
            ) {
                callback.onRemoveClick(holder.adapterPosition)
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it.
        return false
    }
}
