/*
 * Shows a list of TestData rows, each built from item_new_test with a title and a pluralised
 * question count, and reports the tapped row's testId to the constructor callback. The mutation
 * methods edit the backing list first and then send the matching notify call, so the RecyclerView
 * redraws only the affected rows. Out-of-range positions are ignored without error.
 */
package ru.dalmenix.search2.activities.tests.newlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.tests.TestData

@StabilityInferred(parameters = 0)
class NewTestsAdapter(private val callback: (Long) -> Unit): RecyclerView.Adapter<NewTestsAdapter.Holder>() {
    /**
     * Index order here equals adapter position.
     */
    val items = arrayListOf<TestData>()

    /**
     * Removing then inserting at the same index leaves every other position unchanged, so a single
     * notifyItemChanged is enough.
     */
    fun changeData(position: Int, item: TestData) {
        if (position in 0 until items.size) {
            items.removeAt(position)
            items.add(position, item)
            notifyItemChanged(position)
        }
    }

    fun addData(items: List<TestData>) {
        this.items.addAll(items)
        // The inserted range starts at the old size. For example, 3 existing rows plus 2 new ones
        // gives start 3 and count 2.
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    fun addData(item: TestData, position: Int = items.size) {
        // The inclusive upper bound allows position == size, so the default appends at the end.
        if (position in 0..items.size) {
            items.add(position, item)
            notifyItemInserted(position)
        }
    }

    fun removeDataAt(position: Int) {
        if (position in 0 until items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(parent, callback)
    }

    @StabilityInferred(parameters = 0)
    class Holder(parent: ViewGroup, callback: (Long) -> Unit) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_new_test, parent, false)
    ) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        private val tvNumberOfQuestions = itemView.findViewById<TextView>(R.id.tvNumberOfQuestions)

        private lateinit var newTest: TestData

        fun bind(data: TestData) {
            newTest = data

            tvTitle.text = data.title

            val questionsNumber = data.questionCount
            // questionsNumber is passed twice: once to pick the plural form, and once as the
            // format argument.
            tvNumberOfQuestions.text = itemView.resources.getQuantityString(R.plurals.tests_new_questions, questionsNumber, questionsNumber)
        }

        init {
            // The listener is attached once per holder. It reads newTest at click time, so after
            // the holder is rebound it reports the currently bound test.
            itemView.setOnClickListener { callback(newTest.testId) }
        }

    }
}
