/*
 * Feeds a RecyclerView from one mixed list of HeaderData and TestData items. getItemViewType maps
 * each item's class to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back; any other item type throws. Clicks on a test row reach
 * Callback with that test's id.
 */
package ru.dalmenix.search2.activities.tests.user.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.tests.passed.adapter.PassedTestHolder
import ru.dalmenix.search2.data.tests.TestData

class UserTestsAdapter(
    context: Context,
    private val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Loaded once and handed to every PassedTestHolder; bounds are set to the intrinsic size, and
     * the !! throws if the resource cannot be loaded.
     */
    private val mEyeIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.icn_xs_hide_grey)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    val items = arrayListOf<Any>()

    fun addData(items: List<Any>) {
        this.items.addAll(items)
        // Start index is the old size: with 3 existing items and 2 added, size 5 minus 2 gives
        // position 3, with count 2.
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is HeaderData -> HEADER_VIEW_TYPE
        is TestData -> PASSED_TEST_VIEW_TYPE
        else -> throw IllegalStateException("wrong item for position = $position")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderHolder -> holder.bind(item as HeaderData)
            is PassedTestHolder -> holder.bind(item as TestData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        HEADER_VIEW_TYPE -> HeaderHolder(parent)
        PASSED_TEST_VIEW_TYPE -> PassedTestHolder(parent, mEyeIcon) { testId -> callback.onUserTestResultsClick(testId) }
        else -> error("no such view type")
    }

    interface Callback {
        fun onUserTestResultsClick(testId: Long)
    }

    companion object {
        const val HEADER_VIEW_TYPE = 0
        const val PASSED_TEST_VIEW_TYPE = 1
    }

    class HeaderData(val testsCount: Int)
}
