/*
 * Inflates the user feed header row; the adapter's bind step has no branch for it, so the row
 * stays as inflated.
 */
package ru.dalmenix.search2.activities.feeds.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class UserFeedHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_user_feed_header, parent, false)
)
