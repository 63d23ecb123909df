/*
 * Holds a footer row; the adapter only toggles its visibility.
 */
package app.ui.clicks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FaqFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
