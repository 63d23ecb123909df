/*
 * Holds a shadow row that the adapter inflates and never binds.
 */
package app.ui.clicks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FaqShadowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
