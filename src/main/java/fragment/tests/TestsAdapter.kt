package fragment.tests

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search2.data.tests.TestData

/**
 * Shows the list of tests. Clicking a row passes its test id to callback.
 */
internal class TestsAdapter(val callback: (Long) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tests = ArrayList<TestData>()

    override fun getItemCount(): Int {
        return tests.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as TestsAdapter.TestViewHolder) {
            // newTest is lateinit, so a click before the first bind would throw.
            this.newTest = tests.get(position)
            titleView.text = newTest.title
            // The count is passed twice: once to choose the plural form, once as the format
            // argument.
            questionsView.text = itemView.resources.getQuantityString(R.plurals.tests_new_questions, newTest.questionCount, newTest.questionCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is one view type. The click listener is set once per holder in init, not on each
        // bind.
        return TestViewHolder(parent, callback)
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
