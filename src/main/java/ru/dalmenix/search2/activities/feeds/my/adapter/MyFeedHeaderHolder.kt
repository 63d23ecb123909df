/*
 * Inflates the header row's layout without attaching it, so RecyclerView can add it; the holder
 * has no views or binding of its own.
 */
package ru.dalmenix.search2.activities.feeds.my.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R

class MyFeedHeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_feed_header, parent, false))
