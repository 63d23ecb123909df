/*
 * Holds the feedback links row; its listeners are set by the adapter.
 */
package app.ui.clicks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
