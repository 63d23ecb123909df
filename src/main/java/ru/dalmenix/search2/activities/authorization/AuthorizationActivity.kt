/*
 * Runs the sign-in screen. It draws the Compose content, wires the buttons to the click handlers
 * below and turns view-model events into navigation. Every event handler leads to one exit: the
 * main screen, a blocked-profile screen or a dialog. All of them except the dialog finish this
 * activity. onResume maps the stored registration state to one of those events once per view
 * model. onLoginClick checks the input locally before it launches signIn in the view model's
 * scope. The handlers share the view model's navigator, which holds the tracker, the navigation
 * flags and the last credentials error.
 */
package ru.dalmenix.search2.activities.authorization

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import agreement.AgreementFragment
import authorization.AuthorizationAnalytics
import authorization.AuthorizationLoginAttempt
import authorization.AuthorizationTracker
import authorization.ErrorType
import base.ActivityCallbacks
import base.BaseActivityListener
import app.base.SystemBarsActivity
import app.links.ServiceDelegate
import flavor.AppFlavor
import kotlinx.coroutines.launch
import login.AuthorizationViewModel
import login.LoginState
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.dialogs.InfoDialogFragment as InfoDialog
import account.TransitionManager

class AuthorizationActivity : SystemBarsActivity(), BaseActivityListener, ActivityCallbacks {

    private val transitionManagerDelegate = ServiceDelegate(TransitionManager::class.java)
    val transitionManager by transitionManagerDelegate
    /**
     * viewModels scopes this to the activity, so it and its navigator survive configuration
     * changes, which is why the flags below are kept there.
     */
    val viewModel by viewModels<AuthorizationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // error() throws IllegalStateException here, before any view or observer is set up.
        if (AppFlavor.instance == null)
            error("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )

        // Only a true value is acted on: the stored session is still signed in. Resetting it to
        // null keeps LiveData from handing true back when this activity observes again after
        // recreation.
        viewModel.rememberMeEvent.observe(this) { rememberMe ->
            if (rememberMe == true) {
                viewModel.rememberMeEvent.value = null
                onAuthorizationSuccessful()
            }
        }
        // These handlers ignore the value. Any assignment, including the null ones made in
        // onResume, triggers them while the activity is started.
        viewModel.loginSuccessEvent.observe(this) { onAuthorizationSuccessful() }
        viewModel.accountBlockedEvent.observe(this) { onAccountBlocked() }
        viewModel.accountDeletedEvent.observe(this) { onAccountDeleted() }
        viewModel.accountLockedEvent.observe(this) { onAccountLocked() }
        viewModel.messageEvent.observe(this) { onMessageFromServer() }

        setContent {
            AuthorizationScreenContent(
                viewModel = viewModel,
                onLoginClick = ::onLoginClick,
                onRegistrationClick = ::onRegistrationClick,
                onForgotPasswordClick = ::onForgotPasswordClick,
                onSupportClick = ::onSupportClick,
                onAgreementClick = ::onAgreementClick,
                onHelpClick = ::onHelpClick,
            )
        }
    }

    override fun onDestroy() {
        // On rotation the view model and its tracker carry over to the new instance, so the
        // tracker is released only when the activity is really going away.
        if (!isChangingConfigurations) {
            viewModel.navigator.tracker.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        val navigator = viewModel.navigator
        navigator.tracker.onScreenPaused()
        // This marks a pause that came during navigation so the next onResume can clear
        // isNavigating. A pause without navigation leaves both flags unchanged.
        if (navigator.isNavigating) {
            navigator.wasPausedWhileNavigating = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val navigator = viewModel.navigator
        if (navigator.wasPausedWhileNavigating) {
            navigator.isNavigating = false
            navigator.wasPausedWhileNavigating = false
        }
        // A stored true is the only value that counts. A missing or false value gives false.
        LoginState.hasEverSignedIn =
            viewModel.authorizationRepository.signInHistory.sharedData.getBoolean("hasEverSignedIn") == true
        // A signed-in session (state 1) without auto-login is signed out. Missing stage data is
        // treated as a default RegistrationStageData.
        if (viewModel.authorizationRepository.registrationState == 1) {
            val data = viewModel.authorizationRepository.signInHistory.sharedData.loadData(RegistrationStageData::class.java)
            if (!(data ?: RegistrationStageData()).autoLogin) {
                viewModel.authorizationRepository.logout()
            }
        }
        // Only the event dispatch below is guarded. The logout check above runs on every resume.
        if (viewModel.registrationEventsHandled) {
            return
        }
        viewModel.registrationEventsHandled = true
        // Dispatch the event matching the stored stage only once per view model
        if (viewModel.authorizationRepository.registrationState == 2) {
            viewModel.accountBlockedEvent.value = null
        } else if (viewModel.authorizationRepository.registrationState == 3) {
            viewModel.accountDeletedEvent.value = null
        } else if (viewModel.authorizationRepository.registrationState == 5) {
            viewModel.accountLockedEvent.value = null
        } else if (viewModel.authorizationRepository.registrationState == 1) {
            viewModel.rememberMeEvent.value = true
        } else if (viewModel.authorizationRepository.registrationState == 4) {
            viewModel.messageEvent.value = null
        } else if (viewModel.registrationRepository.getRegistrationAttempt() != null) {
            // A registration in progress: the main screen's router takes the user back to it.
            viewModel.loginSuccessEvent.value = null
        }
    }

    private fun onLoginClick() {
        val rememberMeState = viewModel.rememberMeState
        val passwordState = viewModel.passwordState
        val navigator = viewModel.navigator
        val loadingState = viewModel.loadingState
        // Taps are ignored while a sign-in request is running, so a second request cannot start.
        if (!loadingState.value) {
            val tracker = navigator.tracker
            val session = tracker.currentSession()
            // This is null when the tracker has no session, and then the credentials error below
            // also stays null.
            val attempt = session?.let { AuthorizationLoginAttempt(it.context, rememberMeState.value) }
            val login = viewModel.login.trim()
            val password = passwordState.value.trim()
            val autoLogin = rememberMeState.value
            // Length is checked on trimmed input but the error type on raw input. A login of "   "
            // trims to length 0 and is blank, giving PHONE_EMPTY, while "ab" gives
            // PHONE_INVALID_FORMAT. The password is checked only after the login passes.
            if (login.length < 4) {
                navigator.validationError = tracker.reportError(
                    null,
                    if (viewModel.login.isBlank()) ErrorType.PHONE_EMPTY else ErrorType.PHONE_INVALID_FORMAT,
                )
                viewModel.showError(viewModel.requireAppContext().getString(R.string.activity_authorization_2_error_short_login))
            } else if (password.length < 6) {
                navigator.validationError = tracker.reportError(
                    null,
                    if (passwordState.value.isBlank()) ErrorType.PASSWORD_EMPTY else ErrorType.PASSWORD_TOO_SHORT,
                )
                viewModel.showError(viewModel.requireAppContext().getString(R.string.activity_authorization_2_error_short_password))
            } else {
                // Credentials that recently failed are rejected without a request
                if (viewModel.lastFailedSignInTime + viewModel.failedSignInTimeout > System.currentTimeMillis()) {
                    if (viewModel.failedCredentials.contains(Pair(viewModel.login.trim(), passwordState.value.trim()))) {
                        navigator.credentialsError = attempt?.let {
                            tracker.reportError(it.context, ErrorType.INVALID_CREDENTIALS)
                        }
                        viewModel.errorEvent.value =
                            TaborError.makeErrorWithString(102, "ERROR_PHONE_PASSWORD_INVALID")
                        return
                    }
                }
                // This is set before the coroutine starts, so a tap during a pending signIn hits
                // the guard above.
                loadingState.value = true
                viewModel.viewModelScope.launch {
                    viewModel.signIn(login, password, autoLogin, attempt)
                }
            }
        }
    }

    private fun onRegistrationClick() {
        // The navigator's source is passed on to the registration flow, and this activity finishes
        // instead of staying beneath it.
        transitionManager.openRegistrationFlow(this, viewModel.navigator.source)
        viewModel.navigator.tracker.trackRegistrationClick()
        viewModel.navigator.onNavigated()
        finish()
    }

    private fun onForgotPasswordClick() {
        val tracker = viewModel.navigator.tracker
        // The analytics event is sent only when a session exists and an event could be created.
        // The screen opens either way.
        if (tracker.currentSession() != null) {
            val event = tracker.createEvent(AuthorizationTracker.Event.FORGOT_PASSWORD_CLICK)
            if (event != null) {
                tracker.analytics.loginForgotPasswordClick(event)
            }
        }
        transitionManager.openRestorePassword(this)
        viewModel.navigator.onNavigated()
    }

    private fun onSupportClick() {
        transitionManager.openSupportScreen(this)
        viewModel.navigator.onNavigated()
    }

    private fun onAgreementClick() {
        transitionManager.openFragment(this, AgreementFragment())
        viewModel.navigator.onNavigated()
    }

    private fun onHelpClick() {
        // onNavigated is passed as a callback rather than called here, so openFaqSections decides
        // when it runs.
        transitionManager.openFaqSections(this, viewModel.navigator::onNavigated)
    }

    /**
     * Blocked (error 51): the blocked screen without the unblock button. The error of the attempt
     * goes along, so that screen reports it when it is drawn.
     */
    private fun onAccountBlocked() {
        openBlockedProfile(unlockDisabled = true)
    }

    /**
     * Suspended (error 52): the blocked screen with the unblock button (questions).
     */
    private fun onAccountDeleted() {
        openBlockedProfile(unlockDisabled = false)
    }

    /**
     * Banned (error 54): the blocked screen with the criminal notice and no unblock button.
     */
    private fun onAccountLocked() {
        // The error is copied into the bundle before it is cleared, so it reaches the opened
        // screen and is not carried into a later attempt.
        transitionManager.openBlockedProfile(this, AuthorizationAnalytics.toBundle(viewModel.navigator.credentialsError))
        viewModel.navigator.credentialsError = null
        finish()
    }

    private fun openBlockedProfile(unlockDisabled: Boolean) {
        val intent = Intent(this, BlockedProfileActivity::class.java)
        // The extra is added only when it is true. BlockedProfileActivity reads it with a default
        // of false.
        if (unlockDisabled) {
            intent.putExtra("UNLOCK_DISABLED_EXTRA", true)
        }
        intent.putExtra("authorization_analytics_error", AuthorizationAnalytics.toBundle(viewModel.navigator.credentialsError))
        startActivity(intent)
        viewModel.navigator.credentialsError = null
        finish()
    }

    /**
     * The main screen's router opens the first screen of a signed-in user, or the registration
     * in progress.
     */
    private fun onAuthorizationSuccessful() {
        transitionManager.openMainScreen(this)
        finish()
    }

    private fun onMessageFromServer() {
        // Unlike the other event handlers, this one leaves the activity open.
        InfoDialog.newInstance(InfoDialog.Type.PROFILE_DELETED)
            .show(supportFragmentManager, "REMOVED_PROFILE_DIALOG_TAG")
    }

}
