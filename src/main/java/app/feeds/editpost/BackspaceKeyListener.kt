/*
 * Turns a backspace press in an empty text row into a request to delete that row at its current
 * adapter position.
 */
package app.feeds.editpost

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BackspaceKeyListener(
    val holder: TextViewHolder,
    val listener: EditPostAdapter.EditPostListener,
) : View.OnKeyListener {

    /**
     * Only the key-down event counts, and the row must still be attached. Returning false lets the
     * field handle the key as usual.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
            && holder.editText.text.isEmpty()
            && holder.adapterPosition != RecyclerView.NO_POSITION) {
            listener.onItemDeleteRequested(holder.adapterPosition)
        }
        return false
    }
}
