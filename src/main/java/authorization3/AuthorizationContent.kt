/*
 * Composes the authorization screen from a view model. It observes the view model's counters,
 * loading flag and one-shot error event, and reacts to the flag and the event with two effects. It
 * also maps the current dialog value onto a DialogVariant, then hands everything to
 * AuthorizationBody inside a behavior tracking scope.
 */
package authorization3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import behavior.ProvideBehaviorTracker
import dialog.DialogData2
import dialog.DialogVariant
import lifecycle.rememberLifecycleState
import livestate.StateCollectors
import ru.dalmenix.search2.client.api.TaborError

@Composable
internal fun AuthorizationContent(
    viewModel: AuthorizationViewModel,
    onLogin: () -> Unit,
    onRegistration: () -> Unit,
    onRestore: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    onHelp: () -> Unit,
    onError: (TaborError) -> Unit,
    modifier: Modifier = Modifier
) {
    val registeredUsersCount = rememberLifecycleState(viewModel.registeredUsersCount)
    val maleOnlineCount = rememberLifecycleState(viewModel.maleOnlineCount)
    val femaleOnlineCount = rememberLifecycleState(viewModel.femaleOnlineCount)
    val isLoading = StateCollectors.collectState(viewModel.isLoading)
    val errorEvent = rememberLifecycleState(viewModel.errorEvent)

    // This effect only ever sets loading on the login input to true; a false value changes nothing
    // here.
    LaunchedEffect(isLoading.value) {
        if (isLoading.value) {
            viewModel.form.loginInput.setLoading(true)
        }
    }

    LaunchedEffect(errorEvent.value) {
        with(viewModel) {
            errorEvent.value?.let { error ->
                // Errors 102, 103 and 104 are shown by the form itself instead of onError
                if (!error.hasError(102) && !error.hasError(103) && !error.hasError(104)) {
                    onError(error)
                } else {
                    form.accountStateError.value = true
                }
                // Resetting the event to null after either branch marks it as handled.
                viewModel.errorEvent.set(null)
            }
        }
    }

    val loginOccurrence = viewModel.form.loginOccurrence
    val errorOccurrence = viewModel.form.errorOccurrence
    // A DialogData2 is wrapped as an info dialog and a TextInputDialog passes through unchanged.
    // Any other value, including null, shows no dialog.
    val dialog = when (val dialog = viewModel.dialog.value) {
        is DialogData2 -> DialogVariant.InfoDialog(dialog)
        is DialogVariant.TextInputDialog -> dialog
        else -> null
    }

    ProvideBehaviorTracker(viewModel.behaviorSession) {
        AuthorizationBody(
            viewModel, dialog, onLogin, onRegistration, onRestore, onTerms, onPrivacy, onHelp, loginOccurrence,
            errorOccurrence, isLoading, registeredUsersCount, maleOnlineCount, femaleOnlineCount
        )
    }
}
