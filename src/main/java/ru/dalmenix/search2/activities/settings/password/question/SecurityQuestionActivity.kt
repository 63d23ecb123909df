package ru.dalmenix.search2.activities.settings.password.question

import android.os.Bundle
import app.password.question.SecurityQuestionSubmitListener
import mint.dating.R
import ru.dalmenix.search2.activities.BaseActivity
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.structures.securities.SecurityAnswer

/**
 * Chooses the security question and its answer for password recovery. The caller passes the
 * questions to choose from and the current answer, if any; the answer (trimmed, lower case) and
 * the chosen question's id go back as the activity result.
 */
class SecurityQuestionActivity : BaseActivity() {

    lateinit var binding: SecurityQuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SecurityQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.questionSpinner.hint = getString(R.string.security_question_question_hint)
        binding.editAnswer.hint = getString(R.string.security_question_answer_hint)
        binding.editAnswer2.hint = getString(R.string.security_question_answer_repeat_hint)
        binding.backView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.saveButton.setOnClickListener(SecurityQuestionSubmitListener(this))

        @Suppress("DEPRECATION")
        val questions: List<IdNameData> = intent.getParcelableArrayListExtra<IdNameData>("EXTRA_QUESTIONS").orEmpty()
        binding.questionSpinner.setItems(questions)
        // The current question is preselected; a restored screen keeps the user's own choice.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val answer: SecurityAnswer? = intent.getParcelableExtra("EXTRA_ANSWER")
            if (answer != null) {
                binding.questionSpinner.selectedId = answer.questionId
            }
        }
    }
}
