/*
 * Runs when the repeat dialog is confirmed. It ignores the result Bundle, raises the loading flags
 * of the view model and the repository, and sends a RepeatTestCommand for the view model's test
 * id, whose callback carries the view model.
 */
package app.call

import android.os.Bundle
import ru.dalmenix.search2.client.commands.RepeatTestCommand
import ru.dalmenix.search2.repositories.RepeatTestCallback

class RepeatQuestionResultListener(val fragment: TestQuestionFragment) : Function2<String, Bundle, Unit>
{
    override fun invoke(requestKey: String, result: Bundle)
    {

        val viewModel = fragment.viewModel
        viewModel.loadingState.value = true
        val repo = viewModel.mTestsRepo
        val id = viewModel.testId
        val callback = VisibilityRequest(viewModel)
        repo.loading.value = true
        val command = RepeatTestCommand(id)
        repo.client.request(repo, command, RepeatTestCallback(repo, callback, command))

    }
}
