/*
 * Handles a successful reply to the prevent command. It hides the question progress, then either
 * shows the wrong-answer view or, when the answers are valid, closes the question dialog and moves
 * on.
 */
package ru.dalmenix.search2.activities.authorization

import app.webrtc.ErrorCallback
import app.dialog.QuestionDialogFragment2
import ru.dalmenix.search2.client.commands.blocking_profile.PostBlockedPreventCommand
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.repositories.AuthorizationRepository

class PreventSuccessCallback(activity: BlockedProfileActivity, componentActivity: BlockedProfileActivity, val preventCommand: PostBlockedPreventCommand, val totalQuestions: Int) : ErrorCallback(componentActivity) {

    val activity: BlockedProfileActivity = activity

    override fun onSuccess() {
        activity.setQuestionProgressVisible(false)
        if (preventCommand.isAnswersValid) {
            (activity.supportFragmentManager.findFragmentByTag("QUESTION_DIALOG_FRAGMENT_TAG") as QuestionDialogFragment2?)?.dismiss()
            // Example: questionCount 3 and totalQuestions 3 lead to a new sign-in. In any other
            // case, questionIndex 0 moves on to question 1.
            if (activity.questionList.questionCount == totalQuestions) {
                val repository = activity.authRepository
                val callback = object : AuthorizationRepository.SignInCallback {
                    override fun onError(error: Exception) {
                        activity.navigator.showErrorText(activity, error.message.orEmpty())
                    }

                    override fun onSuccess() {
                        // Finish before opening the main screen so this screen is not left behind
                        // it.
                        activity.finish()
                        activity.navigator.openMainScreen(activity)
                    }

                    override fun onCancel() {}
                }
                // Missing stage data falls back to a default RegistrationStageData, and this
                // sign-in passes no login attempt.
                val data = repository.signInHistory.sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
                repository.signIn(data.login, data.password, data.autoLogin, null, callback)
            } else {
                activity.showQuestion(questionIndex = activity.questionIndex + 1)
            }
        } else {
            activity.setErrorAnswerVisible(true)
        }
    }


}
