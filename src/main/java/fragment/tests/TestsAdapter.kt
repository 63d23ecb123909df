/*
 * Backs the tests RecyclerView with the tests list plus at most one state row after it. Setting
 * any of the three visibility flags rebinds the whole list. hasStateRow decides whether
 * getItemCount adds that extra row, and getItemViewType treats every position past the tests as
 * the state row. Each test holder gets one TestClickListener when it is created, and that listener
 * reads the bound TestData on click.
 */
package fragment.tests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search2.data.tests.TestData

/**
 * Shows the list of tests. Clicking a row passes its test id to callback. While loading, after an
 * error, or when there are no tests, one more row below the tests says so.
 */
internal class TestsAdapter(val callback: (Long) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changed directly by set, add and remove, and by RemoveTestLambda. A test's index here is
     * also its adapter position, because the state row always comes last.
     */
    val tests = ArrayList<TestData>()

    var progressVisible: Boolean = false
        set(value) {
            // Every assignment calls notifyDataSetChanged, even one that keeps the same value.
            field = value
            notifyDataSetChanged()
        }

    var errorVisible: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var emptyVisible: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Loading wins over an error, and an error over the empty message.
     */
    private val hasStateRow: Boolean get() = progressVisible || errorVisible || (emptyVisible && tests.isEmpty())

    /**
     * Swaps in the new list without any notify call, so the view shows it only after a later
     * notification, such as one from a flag setter.
     */
    fun set(items: List<TestData>) {
        tests.clear()
        tests.addAll(items)
    }

    /**
     * Inserts the test at the given index.
     */
    fun add(item: Pair<Int, TestData>) {
        // item.first must be within 0..tests.size, or ArrayList.add throws
        // IndexOutOfBoundsException.
        tests.add(item.first, item.second)
        notifyItemInserted(item.first)
    }

    fun remove(item: TestData) {
        // indexOf matches by equals, so the first equal test is removed; if none matches, nothing
        // changes.
        val index = tests.indexOf(item)
        if (index >= 0) {
            remove(index)
        }
    }

    fun remove(index: Int) {
        // Out-of-range indices are ignored.
        if (index in tests.indices) {
            tests.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 tests with only emptyVisible set give 3, because the empty row counts
        // only for an empty list; with progressVisible set they give 4.
        return tests.size + if (hasStateRow) 1 else 0
    }

    override fun getItemViewType(position: Int): Int = if (position < tests.size) TYPE_TEST else TYPE_STATE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StateViewHolder) {
            // While progress shows, the text is hidden; otherwise errorVisible chooses the error
            // string over the empty one.
            holder.progressView.visibility = if (progressVisible) View.VISIBLE else View.GONE
            holder.textView.visibility = if (progressVisible) View.GONE else View.VISIBLE
            holder.textView.setText(if (errorVisible) R.string.tests_list_error else R.string.tests_list_empty)
            return
        }
        with(holder as TestsAdapter.TestViewHolder) {
            // Stored on the holder so that TestClickListener reads the test this row shows now.
            this.newTest = tests.get(position)
            titleView.text = newTest.title
            // questionCount both picks the plural form and fills in the number.
            questionsView.text = itemView.resources.getQuantityString(R.plurals.tests_new_questions, newTest.questionCount, newTest.questionCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The click listener is set once per holder in init, not on each bind.
        return if (viewType == TYPE_STATE) StateViewHolder(parent) else TestViewHolder(parent, callback)
    }

    internal class StateViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater
        .from(group.getContext())
        .inflate(R.layout.item_tests_state, group, false)) {
        val progressView: ProgressBar = itemView.findViewById(R.id.testsStateProgress)
        val textView: TextView = itemView.findViewById(R.id.testsStateText)
    }

    private companion object {
        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val TYPE_TEST = 0
        const val TYPE_STATE = 1
    }

    internal class TestViewHolder(group: ViewGroup, callback: (Long) -> Unit) : RecyclerView.ViewHolder(LayoutInflater
        .from(group.getContext())
        .inflate(R.layout.item_new_test, group, false)) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val questionsView: TextView = itemView.findViewById(R.id.tvNumberOfQuestions)
        lateinit var newTest: TestData

        init {
            itemView.setOnClickListener(TestClickListener(callback, this))
        }
    }
}
