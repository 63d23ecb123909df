/*
 * Hosts the Compose registration flow after validating the launching intent, and routes to other
 * screens when the view model signals it. onCreate rejects intents the handler does not accept,
 * then starts two collectors that run only while the activity is resumed: one hands off to the
 * older RegistrationActivity, the other opens an exit fragment inside a generic host activity. The
 * Compose content reports completion through a callback that clears focus, hides the keyboard,
 * waits briefly for a UI condition and then opens the main screen with a slide animation.
 * onNewIntent adopts a new intent only when the same handler accepts it.
 */
package ru.dalmenix.search2.activities.registration2

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.RequireNothing
import base.RequireStorages
import app.base.SystemBarsActivity
import app.registration.compose.ButtonEnabledCheck
import app.links.ServiceDelegate
import app.events2.RegistrationIntentHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import messenger.MessengerSelectorScenario as MessengerSelectorSource
import mint.dating.R
import navigation.MainScreenIntents
import registration2.ExitFromRegFragment
import ru.dalmenix.search2.activities.application.SimpleApplicationActivity
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import account.TransitionManager

class RegistrationActivity2 : SystemBarsActivity(), RequireNothing, RequireStorages {

    private val viewModel: RegistrationViewModel by viewModels()

    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is true only on a fresh launch, not when the activity is recreated
        // from saved state.
        when (RegistrationIntentHandler.IntentChecker.handleRegistrationIntent(
            intent, savedInstanceState == null
        )) {
            true -> Unit
            // Returning right after finish skips edge-to-edge setup, the collectors and
            // setContent, so a rejected intent never shows any UI.
            false -> {
                finish()
                return
            }
        }
        enableEdgeToEdge()
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collector when the activity drops below RESUMED and
            // restarts it on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectNavigationFlow()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectPrimaryFlow()
            }
        }
        setContent {
            SeoTextNavigation(
                viewModel = viewModel,
                onCloseMethodChoice = {
                    viewModel.pendingMethodChoice = null
                    viewModel.methodChoiceState.update { null }
                },
                onOpenMessengerSelector = {
                    viewModel.eventTracker.messengerSelectorOpen(MessengerSelectorSource.Registration)
                },
                onRegistrationFinished = { isFinished, focusManager, keyboardController, imeInsets, density, inProgress ->
                    transitionAfterDelayCollector(
                        isFinished,
                        focusManager,
                        keyboardController,
                        imeInsets,
                        density,
                        inProgress
                    )
                }
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The flag is always true here because a new intent is treated like a fresh launch; a
        // rejected intent leaves the current one in place.
        when (RegistrationIntentHandler.IntentChecker.handleRegistrationIntent(intent, true)) {
            true -> setIntent(intent)
            false -> { /* Do nothing */ }
        }
    }

    private suspend fun collectNavigationFlow() {
        viewModel.startOldRegistration.collectLatest { start ->
            when (start) {
                true -> {
                    // accessing the property resolves the delegated service
                    transitionManager
                    // Finishing after the start removes this screen from the back stack, so back
                    // from the older registration does not return here.
                    startActivity(Intent(this, RegistrationActivity::class.java))
                    finish()
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private suspend fun collectPrimaryFlow() {
        viewModel.openEmptyProfileFragment.collectLatest { open ->
            when (open) {
                true -> {
                    // The host activity receives the fragment class and a disabled-toolbar flag as
                    // extras.
                    val fragmentClass = ExitFromRegFragment::class.java
                    val intent = Intent(this, SimpleApplicationActivity::class.java)
                    intent.putExtra("FRAGMENT_CLASS_EXTRA", fragmentClass)
                    intent.putExtra("TOOLBAR_ENABLED_EXTRA", false)
                    startActivity(intent)
                    // The flag is reset after launching because the mutable state flow replays its
                    // current value when collection restarts on resume, which would otherwise open
                    // the screen again.
                    viewModel.openEmptyProfileFragment.update { false }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private suspend fun collectOverlayFlow(
        imeInsets: WindowInsets,
        density: Density,
        inProgress: State<Boolean>
    ): Boolean {
        // snapshotFlow re-reads the check whenever the Compose state it reads changes, and first
        // suspends until it yields true, so the result is always true once it returns.
        return snapshotFlow(ButtonEnabledCheck(imeInsets, density, inProgress)).first { it }
    }

    private suspend fun transitionAfterDelayCollector(
        isFinished: Boolean,
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
        imeInsets: WindowInsets,
        density: Density,
        inProgress: State<Boolean>
    ) {
        when (isFinished) {
            true -> {
                // Focus is cleared with force and the keyboard hidden before waiting, so the wait
                // can observe the keyboard closing.
                focusManager.clearFocus(true)
                keyboardController?.hide()
                // waits for the condition at most 1500 ms before moving on
                withTimeoutOrNull(1500L) {
                    // If the condition is not met in time, the null result is ignored and the
                    // transition still happens.
                    collectOverlayFlow(imeInsets, density, inProgress)
                }
                // accessing the property resolves the delegated service
                transitionManager
                val options = ActivityOptions.makeCustomAnimation(
                    this,
                    R.anim.fragment_slide_to_right_in,
                    R.anim.fragment_slide_to_right_out
                )
                // The slide animations come from the options bundle, and finish keeps back
                // navigation from returning to registration.
                startActivity(MainScreenIntents.create(this), options.toBundle())
                finish()
            }

            else -> { /* Do nothing */ }
        }
    }

}
