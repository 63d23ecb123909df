/*
 * Inflates the empty-state row and wires its only button to openNewAuthorDialog on the adapter
 * callback.
 */
package ru.dalmenix.search2.activities.feeds.my.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R

class MyPostsEmptyHolder(parent: ViewGroup, callback: MyFeedsAdapter.Callback) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_posts_empty, parent, false)) {

    private val bwCreatePost = itemView.findViewById<Button>(R.id.bwCreatePost)

    init {
        // The listener is set once at construction; the adapter never binds data to this row.
        bwCreatePost.setOnClickListener { callback.openNewAuthorDialog() }
    }
}
