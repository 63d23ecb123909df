/*
 * Turns a loaded test into list items for the question screen. A completed test becomes one result
 * item; otherwise a question header comes first, followed by one answer item per answer. Both
 * success and failure clear the repository's and the view model's loading flags.
 */
package ru.dalmenix.search2.repositories

import app.call.TestQuestionViewModel
import app.tests.results.TestResultsAdapter.AnswerItem
import app.tests.results.TestResultsAdapter.QuestionItem
import app.tests.results.TestResultsAdapter.TestItem
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetTestCommand

class GetTestCallback(
    private val owner: TestsRepository,
    private val viewModel: TestQuestionViewModel,
    private val command: GetTestCommand,
    /** The loaded items replace the shown ones instead of being added to them. */
    private val clear: Boolean
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        viewModel.errors.postValue(error)
        viewModel.loadingState.postValue(false)
        
        owner.loading.setValue(false)
    }

    override fun onSuccess() {
        owner.loading.setValue(false)
        val loadedTest = command.test
        val shownItems = viewModel.items

        val newItems = mutableListOf<Any>()

        if (loadedTest.isCompleted) {
            newItems.add(TestItem(loadedTest))
        } else {
            // An incomplete test must carry a question, because a null one throws here.
            val question = loadedTest.question!!
            newItems.add(QuestionItem(
                loadedTest.title,
                question.questionNumber,
                loadedTest.questionCount,
                loadedTest.question!!.text
            ))
            val answers = loadedTest.answers
            // Each answer is tagged with the question id, so three answers give a header plus
            // three AnswerItems.
            newItems.addAll(answers.map { answer ->
                AnswerItem(answer, question.id)
            })
        }

        // When clear is false, the new items are appended after those already shown.
        if (clear) {
            shownItems.clear()
            viewModel.clearEvents.postValue(null)
        }
        shownItems.addAll(newItems)
        
        // Only the newly built items are posted, not the whole shown list.
        viewModel.questions.postValue(newItems)
        viewModel.test = loadedTest
        viewModel.loadingState.postValue(false)
    }
}
