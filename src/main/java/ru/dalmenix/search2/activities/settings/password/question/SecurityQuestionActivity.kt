package ru.dalmenix.search2.activities.settings.password.question

import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import account.KeyboardHelper
import app.base.SystemBarsActivity
import app.password.question.ScrollToBottomTask
import app.password.question.SecurityQuestionBackClickListener
import app.password.question.SecurityQuestionSubmitListener
import mint.dating.R
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.structures.securities.SecurityAnswer

/**
 * Chooses a security question from EXTRA_QUESTIONS and takes its answer twice. A saved answer in
 * EXTRA_ANSWER preselects its question. The checked answer (trimmed, lower case) and the question
 * id go back as the result in EXTRA_ANSWER and EXTRA_QUESTION_ID.
 */
class SecurityQuestionActivity : SystemBarsActivity() {
    lateinit var binding: SecurityQuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SecurityQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val questions = IntentCompat.getParcelableArrayListExtra(intent, "EXTRA_QUESTIONS", IdNameData::class.java)
            .orEmpty()
        binding.questionSpinner.setHint(getString(R.string.security_question_question_hint))
        binding.questionSpinner.setItems(questions)
        // After a recreation the widgets bring back what was chosen and typed.
        if (savedInstanceState == null) {
            val answer = IntentCompat.getParcelableExtra(intent, "EXTRA_ANSWER", SecurityAnswer::class.java)
            if (answer != null) {
                binding.questionSpinner.setSelectedId(answer.questionId)
            }
        }
        // The keyboard is hidden before the question list opens.
        binding.questionSpinner.callback = { KeyboardHelper.hideKeyboard(this) }
        binding.editAnswer.hint = getString(R.string.security_question_answer_hint)
        binding.editAnswer2.hint = getString(R.string.security_question_answer_repeat_hint)
        // The repeated answer is the last field: focusing it scrolls the save button into view.
        binding.editAnswer2.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            if (hasFocus) binding.scrollView.post(ScrollToBottomTask(this))
        }
        binding.saveButton.setText(R.string.security_question_save)
        binding.saveButton.setOnClickListener(SecurityQuestionSubmitListener(this))
        binding.backButton.setOnClickListener(SecurityQuestionBackClickListener(this))
    }
}
