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
    override fun onFailure(e: TaborError) {
        viewModel.errors.postValue(e)
        viewModel.loadingState.postValue(false)
        
        owner.loading.setValue(false)
    }

    override fun onSuccess() {
        owner.loading.setValue(false)
        val client = command.test
        val test = viewModel
        val objects = test.items

        val temp = mutableListOf<Any>()

        // A completed test shows one result item; otherwise a question header followed by its
        // answers.
        if (client.isCompleted) {
            temp.add(TestItem(client))
        } else {
            // Throws if an unfinished test has no current question.
            val question = client.question!!
            temp.add(QuestionItem(
                client.title,
                question.questionNumber,
                client.questionCount,
                client.question!!.text
            ))
            val answers = client.answers
            temp.addAll(answers.map { answer ->
                AnswerItem(answer, question.id)
            })
        }

        // When clear is set, the list is replaced and clearEvents fires before the new items are
        // added.
        if (clear) {
            objects.clear()
            test.clearEvents.postValue(null)
        }
        objects.addAll(temp)
        
        // Observers receive only this load's items, not the accumulated list.
        test.questions.postValue(temp)
        test.test = client
        test.loadingState.postValue(false)
    }
}
