package ru.dalmenix.search2.activities.authorization

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.viewmodel.observers.LiveDataObserverSetup
import app.auth.LoginScreen
import auth.ui.AuthorizationUiState
import authorization.AuthorizationErrorDisplay
import dialog.DialogData2
import dialog.DialogVariant
import login.AuthorizationViewModel

/**
 * The login screen of AuthorizationActivity: the view model's fields and counters become the
 * screen state, and the links are ignored while another screen opened from here is on top.
 * The login screen has no support link of its own; support is reached through help.
 */
@Composable
fun AuthorizationScreenContent(
    viewModel: AuthorizationViewModel,
    onLoginClick: () -> Unit,
    onRegistrationClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSupportClick: () -> Unit,
    onAgreementClick: () -> Unit,
    onHelpClick: () -> Unit,
) {
    val activity = LocalContext.current as Activity
    val navigator = viewModel.navigator
    val tracker = navigator.tracker
    val registeredCount = viewModel.registeredUsersCount.observedState()
    val maleOnline = viewModel.maleOnlineUsersCount.observedState()
    val femaleOnline = viewModel.femaleOnlineUsersCount.observedState()
    val error = viewModel.errorEvent.observedState()
    val isConnected = viewModel.connectivityState.collectAsState()

    // Wrong login or password (102, 103, 104) is shown by the form's error panel; every other
    // error goes to the error dialog. The event is cleared so it is handled once.
    LaunchedEffect(error.value) {
        val current = error.value ?: return@LaunchedEffect
        if (current.hasError(102) || current.hasError(103) || current.hasError(104)) {
            navigator.isLoginErrorVisible = true
        } else {
            AuthorizationErrorDisplay.showError(activity as FragmentActivity, current, navigator.credentialsError)
        }
        viewModel.errorEvent.value = null
    }

    // The online count is the sum of both genders; it is unknown while either is missing.
    val male = maleOnline.value
    val female = femaleOnline.value
    // Only a plain info dialog is shown; the view model sets one for a form error.
    val dialog = viewModel.state.value
    val state = AuthorizationUiState(
        login = viewModel.login,
        password = viewModel.passwordState.value,
        rememberLogin = viewModel.rememberMeState.value,
        isLoading = viewModel.loadingState.value,
        isNetworkAvailable = isConnected.value,
        totalCount = registeredCount.value ?: 0,
        onlineCount = if (male != null && female != null) male + female else null,
        dialogData = if (dialog is DialogData2) DialogVariant.InfoDialog(dialog) else null,
        isLoginErrorVisible = navigator.isLoginErrorVisible,
    )

    // A link is followed only while no screen opened from here is on top.
    fun link(action: () -> Unit): () -> Unit = {
        if (!navigator.isNavigating) {
            action()
        }
    }

    LoginScreen(
        state = state,
        onLoginChange = { viewModel.login = it },
        onPasswordChange = { viewModel.passwordState.value = it },
        onRememberChange = { viewModel.rememberMeState.value = it },
        onLogin = onLoginClick,
        onSubmit = onLoginClick,
        onRegistration = link(onRegistrationClick),
        onRestore = link(onForgotPasswordClick),
        onTerms = link(onAgreementClick),
        onPrivacy = link(onAgreementClick),
        onHelp = link(onHelpClick),
        onDialogDismiss = { viewModel.setState(null) },
        onLoginErrorDismiss = { navigator.isLoginErrorVisible = false },
        onScreenDrawn = { tracker.onScreenShown() },
        onOfflineShown = {},
        onDialogShown = { tracker.onErrorShown(navigator.validationError) },
        onLoginErrorShown = { tracker.onErrorShown(navigator.credentialsError) },
    )
}

/**
 * The value of this LiveData as Compose state, observed while the screen's lifecycle owner is
 * started; the observer is removed when the screen leaves the composition.
 */
@Composable
private fun <T> LiveData<T>.observedState(): State<T?> {
    val liveData = this
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember(liveData) { mutableStateOf(liveData.value) }
    DisposableEffect(liveData, lifecycleOwner) {
        LiveDataObserverSetup(liveData, lifecycleOwner, state).invoke(this) as DisposableEffectResult
    }
    return state
}
