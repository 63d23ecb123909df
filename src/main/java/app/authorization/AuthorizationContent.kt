/*
 * Renders the authorization screen from the view model. It observes user counts, the
 * login-completed flag and the error event as Compose state, and reacts to login completion and to
 * errors in effects. It turns the view model's state into an optional dialog and hands everything
 * to the body inside a behavior tracker.
 */
package app.authorization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import app.behavior.ProvideBehaviorTracker
import app.state.StateCollectors
import app.viewmodel.observers.LifecycleStates
import dialog.DialogData2
import dialog.DialogVariant
import ru.dalmenix.search2.client.api.TaborError

@Composable
fun AuthorizationContent(
    viewModel: AuthorizationViewModel,
    onLogin: () -> Unit,
    onRegistration: () -> Unit,
    onRestore: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    onHelp: () -> Unit,
    onSupport: () -> Unit,
    onError: (TaborError) -> Unit
) {
    val registeredCount by LifecycleStates.rememberLifecycleState(viewModel.registeredUsersCount)
    val maleOnline by LifecycleStates.rememberLifecycleState(viewModel.maleOnlineUsersCount)
    val femaleOnline by LifecycleStates.rememberLifecycleState(viewModel.femaleOnlineUsersCount)
    val profile by StateCollectors.collectState(viewModel.loginCompleted)
    val errorEvent by LifecycleStates.rememberLifecycleState(viewModel.errorEvent)

    LaunchedEffect(profile) {
        if (profile) {
            viewModel.navigator.loginStateMachine.setCompleted(true)
        }
    }

    // Clearing the event at the end consumes it, so a later error equal to this one changes the
    // key and runs the effect again.
    LaunchedEffect(errorEvent) {
        errorEvent?.let { error ->
            // These error codes are handled by the navigator instead of the error callback
            if (error.hasError(102) ||
                error.hasError(103) ||
                error.hasError(104)
            ) {
                // Example: an error with code 103 only sets loadingState to true, while an error
                // with none of the three codes goes to onError.
                viewModel.navigator.loadingState.value = true
            } else {
                onError(error)
            }
            viewModel.errorEvent.value = null
        }
    }

    // The local names are crossed, but each navigator field still reaches the body parameter of
    // the same name.
    val loginError = viewModel.navigator.lastOccurrence
    val lastOccurrence = viewModel.navigator.errorOccurrence

    // Only these two dialog types map to a dialog; any other state yields null.
    val dialogState = when (val currentState = viewModel.state.value) {
        is DialogData2 -> DialogVariant.InfoDialog(currentState)
        is DialogVariant.TextInputDialog -> currentState
        else -> null
    }

    ProvideBehaviorTracker(viewModel.behaviorSessionManager) {
        AuthorizationContentBody(
            viewModel = viewModel,
            dialogState = dialogState,
            onLogin = onLogin,
            onRegistration = onRegistration,
            onRestore = onRestore,
            onTerms = onTerms,
            onPrivacy = onPrivacy,
            onHelp = onHelp,
            onSupport = onSupport,
            lastOccurrence = loginError,
            errorOccurrence = lastOccurrence,
            profile = profile,
            registeredCount = registeredCount,
            maleOnline = maleOnline,
            femaleOnline = femaleOnline,
        )
    }
}
