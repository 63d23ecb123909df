/*
 * Delivers the result of an invisibility-state request to the holder's view model: on success the
 * flag and optional end date, on failure the error.
 */
package ru.dalmenix.search2.repositories

import app.handlers2.ViewModelHolder
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.services.GetInvisibleStateCommand

internal class InvisibleStateCallback(
    private val responseData: ViewModelHolder,
    private val command: GetInvisibleStateCommand,
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        val isInvisible: Boolean = command.isInvisible()
        val endDate: DateTime? = command.getEndDate()
        val viewModel = responseData.viewModel
        viewModel.invisible.postValue(isInvisible)
        viewModel.endDate.postValue(endDate)
        // Progress is cleared on both paths only after the results are posted, so observers never
        // see loading end with no outcome.
        viewModel.progress.postValue(false)
    }

    override fun onFailure(error: TaborError) {
        val viewModel = responseData.viewModel
        viewModel.error.postValue(error)
        viewModel.progress.postValue(false)
    }
}
