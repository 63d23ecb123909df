/*
 * Holds the inflated placeholder header row, which is never bound.
 */
package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
