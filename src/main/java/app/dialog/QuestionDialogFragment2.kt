package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity
import ru.dalmenix.search2.activities.authorization.PreventSuccessCallback
import ru.dalmenix.search2.client.commands.blocking_profile.PostBlockedPreventCommand
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import ru.dalmenix.structures.QuestionListData

/**
 * One question of the unblocking test with its answers as radio buttons. The chosen answer is sent
 * with the answers to all questions up to this one; BlockedProfileActivity finds the dialog by its
 * tag to show progress and a wrong answer.
 */
class QuestionDialogFragment2 : DialogFragment() {

    private val transitionManager = ServiceLocator.getService(TransitionManager::class.java)

    /** Read from the arguments, so the question survives recreation. */
    private val question: QuestionListData.Question? by lazy {
        arguments?.getSerializable(QUESTION_ARG) as? QuestionListData.Question
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val question = question
        // Without a question only the error text is shown, with no answer controls.
        if (question == null) {
            return TaborAlertDialog(requireContext()).apply {
                setTitle(R.string.taborRu)
                content = TextView(requireContext()).apply { setText(R.string.question_dialog_invalid_question) }
            }
        }

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.question_dialog, null)
        view.findViewById<View>(R.id.rulesTextView).setOnClickListener {
            transitionManager.openRules(requireActivity())
        }
        // The index is zero-based, so the first question reads as 1 of N.
        view.findViewById<TextView>(R.id.title_counter_text).text = getString(
            R.string.question_dialog_title_counter,
            question.indexInList + 1,
            question.parentList.questionCount,
        )
        view.findViewById<TextView>(R.id.question_text).text = question.text

        val answerButton = view.findViewById<Button>(R.id.answer_button)
        // Stays disabled until an answer is checked.
        answerButton.isEnabled = false
        val answerGroup = view.findViewById<RadioGroup>(R.id.answers_radio_group)
        for (answerIndex in 0 until question.answerCount) {
            val answerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.question_dialog_item, answerGroup, false) as RadioButton
            // The id is the answer's index, so the checked id maps straight back to getAnswer.
            answerView.id = answerIndex
            answerView.text = "${answerIndex + 1}. ${question.getAnswer(answerIndex).text}"
            answerView.setOnClickListener { answerButton.isEnabled = true }
            answerGroup.addView(answerView)
        }
        answerButton.setOnClickListener { answer(question, answerGroup.checkedRadioButtonId) }

        return TaborAlertDialog(requireContext()).apply {
            setTitle(R.string.blocked_profile_question_test_confirmation_title)
            content = view
        }
    }

    /**
     * Marks the answer and posts the answers to the questions up to this one; the host shows the
     * next question, signs in after the last one, or shows the wrong answer.
     */
    private fun answer(question: QuestionListData.Question, answerIndex: Int) {
        val activity = requireActivity() as BlockedProfileActivity
        question.getAnswer(answerIndex).setSelected()
        activity.setQuestionProgressVisible(true)
        activity.setErrorAnswerVisible(false)
        // The question at index 2 gives a count of 3: the first three answers are posted, and the
        // same count tells the last question.
        val questionsCount = question.indexInList + 1
        val command = PostBlockedPreventCommand()
        command.setQuestionListData(activity.questionList, questionsCount)
        activity.sendOrQueue(command, true, PreventSuccessCallback(activity, activity, command, questionsCount))
    }

    companion object {
        const val QUESTION_ARG = "QUESTION_ARG"
    }
}
