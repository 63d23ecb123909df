/*
 * Shows a finished test's results: title, result text, two percentage statistics, a public/private
 * visibility choice, and either a like prompt or the liked statistic. Every user action is
 * forwarded to the adapter's Callback. The visibility widgets are also updated locally. bind fills
 * all views from ResultsData and decides which like section is visible.
 */
package ru.dalmenix.search2.activities.tests.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R
import ru.dalmenix.search2.widgets.RadioWidget

class TestResultsHolder(
    parent: ViewGroup,
    private val callback: TestQuestionAdapter.Callback
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    R.layout.item_test_results, parent, false)) {

    private val tvTestTitle: TextView = itemView.findViewById(R.id.tvTestTitle)
    private val tvRepeatTest: TextView = itemView.findViewById(R.id.tvRepeatTest)
    private val tvResultsText: TextView = itemView.findViewById(R.id.tvResultsText)

    private val rwVisibleToAll: RadioWidget = itemView.findViewById(R.id.rwVisibleToAll)
    private val rwVisibleToMe: RadioWidget = itemView.findViewById(R.id.rwVisibleToMe)

    private val tvTheSameResult: TextView = itemView.findViewById(R.id.tvTheSameResult)
    private val pbTheSameResult: ProgressBar = itemView.findViewById(R.id.pbTheSameResult)

    private val tvLiked: TextView = itemView.findViewById(R.id.tvLiked)
    private val pbLiked: ProgressBar = itemView.findViewById(R.id.pbLiked)
    private val groupLikeQuestion: Group = itemView.findViewById(R.id.groupLikeQuestion)
    private val bwNoLike: Button = itemView.findViewById(R.id.bwNoLike)
    private val bwYesLike: Button = itemView.findViewById(R.id.bwYesLike)
    private var data: TestQuestionAdapter.ResultsData? = null

    init {
        tvRepeatTest.setOnClickListener { callback.onRepeatTestClick() }
        // The isChecked argument is ignored. Checking either widget sets both widgets' states and
        // then reports the chosen visibility.
        rwVisibleToAll.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            override fun onChecked(isChecked: Boolean) {
                changePublicVisibility(true)
                callback.onVisibilityClick(true)
            }
        })
        rwVisibleToMe.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            override fun onChecked(isChecked: Boolean) {
                changePublicVisibility(false)
                callback.onVisibilityClick(false)
            }
        })
        // The like buttons only report the choice. This holder never hides the prompt itself, so
        // the prompt changes only when a later bind supplies a non-null isLiked.
        bwNoLike.setOnClickListener { callback.onLikeClick(false) }
        bwYesLike.setOnClickListener { callback.onLikeClick(true) }
    }

    /**
     * Keeps the two radio widgets mutually exclusive. For example, true checks the visible-to-all
     * widget and unchecks the visible-to-me widget.
     */
    private fun changePublicVisibility(isPublic: Boolean) {
        rwVisibleToMe.isChecked = !isPublic
        rwVisibleToAll.isChecked = isPublic
    }

    fun bind(data: TestQuestionAdapter.ResultsData) {
        this.data = data
        val test = data.test

        tvTestTitle.text = test.title
        tvResultsText.text = test.result
        // The same percentage drives both the label and the progress bar. A value of 40 is
        // formatted into the text and also sets the bar's progress to 40.
        tvTheSameResult.text = itemView.resources.getString(R.string.test_question_the_same_result, test.resultPercents)
        pbTheSameResult.progress = test.resultPercents
        tvLiked.text = itemView.resources.getString(R.string.test_question_liked, test.statusPercents)
        pbLiked.progress = test.statusPercents
        // A null isPublic counts as public. Only an explicit false selects the visible-to-me
        // option.
        changePublicVisibility(test.isPublic != false)

        // A null isLiked means the user has not answered yet, so the yes/no prompt shows and the
        // liked statistic hides. Either true or false hides the prompt and shows the statistic.
        if (data.test.isLiked == null) {
            groupLikeQuestion.visibility = View.VISIBLE
            tvLiked.visibility = View.GONE
            pbLiked.visibility = View.GONE
        } else {
            groupLikeQuestion.visibility = View.GONE
            tvLiked.visibility = View.VISIBLE
            pbLiked.visibility = View.VISIBLE
        }
    }
}
