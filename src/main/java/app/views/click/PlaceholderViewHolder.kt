/*
 * Plain holder around a caller-supplied view; it adds no fields or binding.
 */
package app.views.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
