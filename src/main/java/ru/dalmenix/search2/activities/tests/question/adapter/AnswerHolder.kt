/*
 * Shows one answer as a RecyclerView row and reports taps to the adapter's callback as a pair of
 * question id and answer id.
 */
package ru.dalmenix.search2.activities.tests.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R

class AnswerHolder(parent: ViewGroup, private val callback: TestQuestionAdapter.Callback) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
        R.layout.item_test_answer, parent, false)) {

    private val tvText: TextView = itemView.findViewById(R.id.tvText)
    /**
     * Only bind assigns this lateinit field, so a row must be bound before it can be clicked.
     */
    private lateinit var data: TestQuestionAdapter.AnswerData

    init {
        // The listener is registered once and reads data at click time, so a recycled row reports
        // the ids of whatever it was last bound to.
        itemView.setOnClickListener { onAnswerClicked(it) }
    }

    private fun onAnswerClicked(view: View) {
        callback.onAnswerClick(data.questionId, data.answer.id)
    }

    fun bind(data: TestQuestionAdapter.AnswerData) {
        this.data = data
        tvText.text = data.answer.text
    }
}
