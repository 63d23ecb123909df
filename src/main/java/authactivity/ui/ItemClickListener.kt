/*
 * Passes the holder's bound record to the callback on each click, reading it when clicked.
 */
package authactivity.ui

import android.view.View
import ru.dalmenix.structures.AuthActivityData

class ItemClickListener(
    val onItemClick: (AuthActivityData) -> Any?,
    val holder: AuthActivityViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        onItemClick(holder.data)
    }
}
