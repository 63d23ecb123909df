/*
 * Shows a passed-count header and passed test rows. The fragment appends loaded pages to items and
 * notifies the adapter, and a tap on a test opens its result through TestClickHandler.
 */
package ui.tests

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.passedtests.PassedTestViewHolder
import mint.dating.R
import ru.dalmenix.search2.data.tests.TestData

class UserTestsAdapter(context: Context, val fragment: UserTestsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must hold only PassedCountItem or TestData, because anything else makes getItemViewType
     * throw.
     */
    val items = ArrayList<Any>()
    /**
     * Loaded once and shared by every test row, with bounds set to the drawable's own size.
     */
    val hideIcon: Drawable = context.getDrawable(R.drawable.icn_xs_hide_grey)!!.also {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PassedCountItem -> 0
        is TestData -> 1
        else -> error("wrong item for position = $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> TestsHeaderViewHolder(parent)
        1 -> PassedTestViewHolder(parent, hideIcon, TestClickHandler(this))
        else -> error("no such view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is TestsHeaderViewHolder) {
            holder.titleView.text =
                holder.itemView.resources.getString(R.string.user_tests_passed_tests_title, (item as PassedCountItem).passedCount)
            return
        }
        if (holder is PassedTestViewHolder) {
            holder.bindTest(item as TestData)
        }
    }

    class PassedCountItem(val passedCount: Int)
}
