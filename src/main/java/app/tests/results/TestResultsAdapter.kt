package app.tests.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search2.data.tests.TestAnswer
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.widgets.RadioWidget

/**
 * The rows of a test screen: for an unfinished test a question header and its answers, for a
 * completed one its result. The screen fills [items] and tells the adapter what changed.
 */
class TestResultsAdapter(private val callback: ResultsCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ResultsCallback {
        fun onLikeChanged(like: Boolean)
        fun onRepeatTest()
        /** An answer [TestId] to the question [categoryId] was picked. */
        fun onQuestionsOpened(categoryId: Long, TestId: Long)
        fun onVisibilityChanged(visible: Boolean)
    }

    /** The result of a completed test. */
    class TestItem(val test: TestData)

    /** The header of question [questionNumber] of [questionCount] in the test [title]. */
    class QuestionItem(val title: String?, val questionNumber: Int, val questionCount: Int, val text: String?)

    /** One answer to the question [questionId]. */
    class AnswerItem(val answer: TestAnswer, val questionId: Long)

    val items: MutableList<Any?> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TestItem -> TYPE_RESULTS
        is QuestionItem -> TYPE_QUESTION
        else -> TYPE_ANSWER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_RESULTS -> ResultsHolder(inflater.inflate(R.layout.item_test_results, parent, false))
            TYPE_QUESTION -> QuestionHolder(inflater.inflate(R.layout.item_test_question_header, parent, false))
            else -> AnswerHolder(inflater.inflate(R.layout.item_test_answer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ResultsHolder -> holder.bind(items[position] as TestItem)
            is QuestionHolder -> holder.bind(items[position] as QuestionItem)
            is AnswerHolder -> holder.bind(items[position] as AnswerItem)
        }
    }

    inner class QuestionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTestTitle: TextView = view.findViewById(R.id.tvTestTitle)
        private val tvQuestionsQuantity: TextView = view.findViewById(R.id.tvQuestionsQuantity)
        private val tvQuestionText: TextView = view.findViewById(R.id.tvQuestionText)

        fun bind(item: QuestionItem) {
            tvTestTitle.text = item.title
            tvQuestionsQuantity.text = itemView.resources.getString(R.string.test_question_quastion_title, item.questionNumber, item.questionCount)
            tvQuestionText.text = item.text
        }
    }

    inner class AnswerHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvText: TextView = view.findViewById(R.id.tvText)
        private var item: AnswerItem? = null

        init {
            // Reads the bound item when clicked, so a recycled holder reports its current answer.
            view.setOnClickListener {
                val item = item ?: return@setOnClickListener
                callback.onQuestionsOpened(item.questionId, item.answer.id)
            }
        }

        fun bind(item: AnswerItem) {
            this.item = item
            tvText.text = item.answer.text
        }
    }

    inner class ResultsHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTestTitle: TextView = view.findViewById(R.id.tvTestTitle)
        private val tvRepeatTest: TextView = view.findViewById(R.id.tvRepeatTest)
        private val tvResultsText: TextView = view.findViewById(R.id.tvResultsText)
        private val rwVisibleToAll: RadioWidget = view.findViewById(R.id.rwVisibleToAll)
        private val rwVisibleToMe: RadioWidget = view.findViewById(R.id.rwVisibleToMe)
        private val tvTheSameResult: TextView = view.findViewById(R.id.tvTheSameResult)
        private val pbTheSameResult: ProgressBar = view.findViewById(R.id.pbTheSameResult)
        private val tvLiked: TextView = view.findViewById(R.id.tvLiked)
        private val pbLiked: ProgressBar = view.findViewById(R.id.pbLiked)
        private val groupLikeQuestion: Group = view.findViewById(R.id.groupLikeQuestion)
        private val bwNoLike: Button = view.findViewById(R.id.bwNoLike)
        private val bwYesLike: Button = view.findViewById(R.id.bwYesLike)

        init {
            tvRepeatTest.setOnClickListener { callback.onRepeatTest() }
            // Checking either side selects it, unchecks the other and reports the choice.
            rwVisibleToAll.setOnCheckedListener {
                setPublic(true)
                callback.onVisibilityChanged(true)
            }
            rwVisibleToMe.setOnCheckedListener {
                setPublic(false)
                callback.onVisibilityChanged(false)
            }
            bwNoLike.setOnClickListener { callback.onLikeChanged(false) }
            bwYesLike.setOnClickListener { callback.onLikeChanged(true) }
        }

        /** Exactly one of the two visibility options is checked after each call. */
        private fun setPublic(isPublic: Boolean) {
            rwVisibleToMe.isChecked = !isPublic
            rwVisibleToAll.isChecked = isPublic
        }

        fun bind(item: TestItem) {
            val test = item.test
            tvTestTitle.text = test.title
            tvResultsText.text = test.result
            tvTheSameResult.text = itemView.resources.getString(R.string.test_question_the_same_result, test.resultPercents)
            pbTheSameResult.progress = test.resultPercents
            tvLiked.text = itemView.resources.getString(R.string.test_question_liked, test.statusPercents)
            pbLiked.progress = test.statusPercents
            // Only an explicit false shows the test as private.
            setPublic(test.isPublic != false)
            // Until the user says whether the test was liked, the yes/no buttons show instead of
            // the like statistics.
            val answered = test.isLiked != null
            groupLikeQuestion.visibility = if (answered) View.GONE else View.VISIBLE
            tvLiked.visibility = if (answered) View.VISIBLE else View.GONE
            pbLiked.visibility = if (answered) View.VISIBLE else View.GONE
        }
    }

    private companion object {
        const val TYPE_RESULTS = 0
        const val TYPE_QUESTION = 1
        const val TYPE_ANSWER = 2
    }
}
