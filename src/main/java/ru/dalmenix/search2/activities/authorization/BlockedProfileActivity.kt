/*
 * Shows the blocked-profile screen, set up from intent extras. The unblock-disabled flag hides the
 * unblock button, hides the back group below Android P and skips the attention picture. The
 * criminal flag shows the notice. Questions appear one at a time in a dialog under a fixed tag,
 * and the two visibility setters only act on that dialog while it is showing. An analytics error
 * in the extras is reported once the window has been drawn.
 */
package ru.dalmenix.search2.activities.authorization

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import authorization.BlockedProfileAnalyticsAction
import authorization.attachDrawTracker
import app.base.CoreActivity
import app.dialog.QuestionDialogFragment2
import app.authorization.ActionButtonListener
import app.authorization.PreventButtonListener
import mint.dating.R
import ru.dalmenix.structures.QuestionListData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import account.TransitionManager
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.widgets.IllImageView

open class BlockedProfileActivity : CoreActivity() {

    val authRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
    @JvmField val navigator = ServiceLocator.getService(TransitionManager::class.java)

    @JvmField var questionList: QuestionListData = QuestionListData()
    /**
     * This is the index of the question on screen. showQuestion updates it, and the next
     * question's index is taken from it.
     */
    var questionIndex: Int = initialQuestionIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blocked_profile_activity)

        val backView = findViewById<View>(R.id.back_view).apply {
            setOnClickListener { finish() }
        }

        // On these API levels only, the back view's parent group is hidden along with the unblock
        // button.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val hidden: Boolean = intent.getBooleanExtra("UNLOCK_DISABLED_EXTRA", false)
            // The group holds the back view and its word.
            (backView.parent as View).visibility = if (hidden) View.GONE else View.VISIBLE
        }

        val unblockButton = findViewById<Button>(R.id.unblock_button).apply {
            setOnClickListener(PreventButtonListener(this@BlockedProfileActivity))

            val hidden: Boolean = intent.getBooleanExtra("UNLOCK_DISABLED_EXTRA", false)
            visibility = if (hidden) View.GONE else View.VISIBLE
        }

        findViewById<IllImageView>(R.id.illImageView).apply {
            val disabled: Boolean = intent.getBooleanExtra("UNLOCK_DISABLED_EXTRA", false)
            // When unlock is disabled, the image stays as the layout sets it.
            if (!disabled) setImageResource(R.drawable.pic_attention)
        }
        findViewById<View>(R.id.criminalTextView).apply {
            val showVisibility: Boolean = intent.getBooleanExtra("CRIMINAL_NOTIFICATION_EXTRA", false)
            visibility = if (showVisibility) View.VISIBLE else View.GONE
        }

        findViewById<View>(R.id.agreementsLinkView).setOnClickListener(ActionButtonListener(this))

        // A flag saved before recreation is copied back into the intent, which is where
        // onSaveInstanceState reads it from. This keeps it across repeated recreations.
        if (savedInstanceState != null && savedInstanceState.getBoolean("authorization_analytics_error_reported")) {
            intent.putExtra("authorization_analytics_error_reported", true)
        }
        intent.getBundleExtra("authorization_analytics_error")?.let { analyticsError ->
            // The error is reported once the screen has actually been drawn.
            attachDrawTracker(window.decorView, lifecycle) {
                BlockedProfileAnalyticsAction(0, this@BlockedProfileActivity, analyticsError).invoke()
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            "authorization_analytics_error_reported",
            intent.getBooleanExtra("authorization_analytics_error_reported", false)
        )

        super.onSaveInstanceState(outState)
    }

    fun setQuestionProgressVisible(visible: Boolean) {
        // The dialog is looked up by tag, so a fragment restored after recreation is still found.
        // With no dialog showing, nothing changes.
        val questionDialogFragment =
            supportFragmentManager.findFragmentByTag("QUESTION_DIALOG_FRAGMENT_TAG") as QuestionDialogFragment2?
        val dialog = questionDialogFragment?.dialog
        if (dialog != null) {
            dialog.findViewById<View>(R.id.progress_layout).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setErrorAnswerVisible(visible: Boolean) {
        val questionDialogFragment =
            supportFragmentManager.findFragmentByTag("QUESTION_DIALOG_FRAGMENT_TAG") as QuestionDialogFragment2?
        val dialog = questionDialogFragment?.dialog
        if (dialog != null) {
            dialog.findViewById<View>(R.id.error_answer_layout).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun showQuestion(questionIndex: Int) {
        // The index is stored before the dialog is built, so a callback answering this question
        // reads the new value.
        this.questionIndex = questionIndex
        val question = questionList.getQuestion(questionIndex)

        val arguments = Bundle()
        arguments.putSerializable("QUESTION_ARG", question)

        val questionDialog = QuestionDialogFragment2()
        questionDialog.arguments = arguments

        questionDialog.show(supportFragmentManager, "QUESTION_DIALOG_FRAGMENT_TAG")
    }

    companion object {
        const val initialQuestionIndex: Int = 0
    }

}
