/*
 * Holder for the inflated header row; the adapter binds nothing to it.
 */
package authactivity.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view)
