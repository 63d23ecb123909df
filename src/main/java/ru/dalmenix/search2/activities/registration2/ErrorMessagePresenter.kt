package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides progress and shows an error message for each non-null error collected.
 */
class ErrorMessagePresenter(
    private val activity: RegistrationActivity2,
    private val error: MutableState<Throwable?>
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        activity.viewModel.hideProgress()
        // Falls back to the error's string form when it carries no message.
        val message = value.message ?: value.toString()
        activity.notifier.showError(activity, message)
    }
}
