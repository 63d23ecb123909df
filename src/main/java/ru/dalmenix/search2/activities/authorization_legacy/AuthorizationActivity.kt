/*
 * Hosts the Compose login screen and turns view model events into screen transitions, most of
 * which then close this activity. The view model and its tracker outlive configuration changes,
 * and onPause and onResume pause the login state machine and track interrupted input. On the first
 * resume per view model, the stored registration stage picks which event fires, so that routing
 * goes through the same observers as sign-in results.
 */
package ru.dalmenix.search2.activities.authorization_legacy

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import account.TransitionManager
import app.base.AuthorizationScreen
import app.base.GuestScreen
import app.base.SystemBarsActivity
import app.links.ServiceDelegate
import authorization3.AuthorizationViewModel
import mint.dating.R
import ru.dalmenix.search2.data.RegistrationStageData

class AuthorizationActivity : SystemBarsActivity(), GuestScreen, AuthorizationScreen {

    val transitionManager by ServiceDelegate(TransitionManager::class.java)

    val viewModel by viewModels<AuthorizationViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This style is passed as the second argument, which styles the navigation bar, so the
        // navigation bar follows dark mode while the status bar is always dark and transparent.
        val statusBarStyle = if (isDarkMode()) { SystemBarStyle.dark(Color.TRANSPARENT) } else { SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT) }
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), statusBarStyle)

        // These observers ignore the emitted value, so setting any value, even null, triggers the
        // transition.
        viewModel.rememberLoginEvent.observe(this, { finish() })
        viewModel.navigationEvent.observe(this, { transitionManager.openMainScreen(this, false); finish() })
        viewModel.blockedEvent.observe(this, { transitionManager.openBlockedScreenFromLogin(this); finish() })
        viewModel.suspendedEvent.observe(this, { transitionManager.openSuspendedScreenFromLogin(this, 0, false); finish() })
        // A ban keeps the user on this screen and only shows an error message.
        viewModel.banEvent.observe(this, { viewModel.showError(getString(R.string.service_authorization_1_2_ban_screen_title)) })
        viewModel.successEvent.observe(this, { transitionManager.openMainScreenAfterRegistration(this); finish() })

        setContent { AuthorizationContent(this) }
    }

    override fun onDestroy() {
        if (!isChangingConfigurations) {
            // This is skipped on rotation and similar changes because the retained view model
            // still holds the tracker and its state machine.
            viewModel.tracker.loginStateMachine.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        val tracker = viewModel.tracker
        tracker.loginStateMachine.pause()
        if (tracker.inputStarted) {
            tracker.pausedDuringInput = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val tracker = viewModel.tracker
        if (tracker.pausedDuringInput) {
            // Input interrupted by a pause is discarded, so tracking starts again with the next
            // input.
            tracker.inputStarted = false
            tracker.pausedDuringInput = false
        }
        if (viewModel.stageRepository.stage == 1) {
            val data = viewModel.stageRepository.storage.loadData(RegistrationStageData::class.java)
            // A missing record falls back to a default-constructed RegistrationStageData, and
            // stage 1 is cleared unless autoLogin is set.
            if (!(data ?: RegistrationStageData()).autoLogin) {
                viewModel.stageRepository.reset()
            }
        }
        // The initial routing by registration stage runs only once per view model
        if (viewModel.initialRouteHandled) {
            return
        }
        viewModel.initialRouteHandled = true
        // For example, stage 3 sets suspendedEvent, whose observer opens the suspended screen and
        // finishes. With no matching stage, a registered account leads to the main screen.
        if (viewModel.stageRepository.stage == 2) {
            viewModel.blockedEvent.value = null
        } else if (viewModel.stageRepository.stage == 3) {
            viewModel.suspendedEvent.value = null
        } else if (viewModel.stageRepository.stage == 5) {
            viewModel.banEvent.value = null
        } else if (viewModel.stageRepository.stage == 1) {
            viewModel.rememberLoginEvent.value = true
        } else if (viewModel.stageRepository.stage == 4) {
            viewModel.successEvent.value = null
        } else if (viewModel.registrationRepository.registeredAccount != null) {
            viewModel.navigationEvent.value = null
        }
        // This is reached only on that first pass, after the route has been chosen.
        viewModel.registrationRepository.setRegistrationActive(false)
    }
}
