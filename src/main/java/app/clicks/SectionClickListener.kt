/*
 * Sends the bound section's category type to onShowAllClick; it needs holder.data to have been set
 * by an earlier bind.
 */
package app.clicks

import android.view.View

class SectionClickListener(private val holder: SectionViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.callbacks.onShowAllClick(holder.data.categoryType)
    }
}
