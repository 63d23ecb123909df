/*
 * Shows a question's header row with the test title, a progress line built from the question
 * number and the total, and the question text.
 */
package ru.dalmenix.search2.activities.tests.question.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R

class TestQuestionHeaderHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    R.layout.item_test_question_header, parent, false)) {

    private val tvTestTitle: TextView = itemView.findViewById(R.id.tvTestTitle)
    private val tvQuestionsQuantity: TextView = itemView.findViewById(R.id.tvQuestionsQuantity)
    private val tvQuestionText: TextView = itemView.findViewById(R.id.tvQuestionText)


    fun bind(data: TestQuestionAdapter.QuestionHeaderData) {
        tvTestTitle.text = data.testTitle
        // The resource's placeholders are filled in this order: question number, then total. For
        // question 3 of 10, the format receives 3 and then 10.
        tvQuestionsQuantity.text = itemView.resources.getString(R.string.test_question_quastion_title, data.questionNumber, data.questionsQuantity)
        tvQuestionText.text = data.questionText
    }
}
