/*
 * Hosts the password-restore flow. It draws the view model's UI state with Compose, sends user
 * input back through onEvent, and turns the view model's one-shot effects into Android actions:
 * finishing, dialing, copying to the clipboard, or navigating and showing messages through the
 * transition manager. Effects are collected only while the activity is resumed. Every resume also
 * reports ActivityResumed to the view model.
 */
package ru.dalmenix.search2.activities.restorepassword2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.ActivityCallbacks
import base.CallbackAdapter
import app.base.SystemBarsActivity
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mint.dating.R
import account.TransitionManager

class RestorePasswordActivity2 : SystemBarsActivity(), CallbackAdapter, ActivityCallbacks {
    private val viewModel: RestorePasswordViewModel2 by viewModels()
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the activity drops below RESUMED and
            // starts it again on the next resume, so effects such as starting another activity are
            // handled only while the activity is in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.effectsFlow.collectLatest { effect ->
                    when (effect) {
                        RestorePasswordEffect.Finish -> finish()
                        RestorePasswordEffect.RestartAfterPasswordRestore -> {
                            transitionManager.openMainScreenClearTask(this@RestorePasswordActivity2)
                        }
                        RestorePasswordEffect.OpenWriteToModerator -> {
                            transitionManager.openModeratorChat(this@RestorePasswordActivity2)
                        }
                        is RestorePasswordEffect.OpenDialer -> {
                            startActivity(Intent(Intent.ACTION_DIAL).apply {
                                // A tel: URI with ACTION_DIAL opens the dialer with the number
                                // filled in but does not place the call; phone "123" becomes
                                // "tel:123".
                                data = Uri.parse("tel:${effect.phone}")
                            })
                        }
                        is RestorePasswordEffect.CopyToClipboard -> {
                            // The cast is nullable, so if the clipboard service is missing the
                            // copy is skipped, but the toast below is still shown.
                            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                            clipboard?.setPrimaryClip(ClipData.newPlainText("", effect.text))
                            transitionManager.showToastRes(
                                this@RestorePasswordActivity2,
                                R.string.registration_number_was_copied,
                            )
                        }
                        is RestorePasswordEffect.OpenTaborError -> {
                            transitionManager.showActivityErrorText(this@RestorePasswordActivity2, effect.error)
                        }
                    }
                }
            }
        }

        setContent {
            // collectAsState recomposes the screen each time uiState emits a new value.
            val state by viewModel.uiState.collectAsState()
            RestorePasswordScreen(
                uiState = state,
                isLoading = state.isLoading,
                onEvent = viewModel::onEvent,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onCreate.
        viewModel.onEvent(RestorePasswordEvent2.ActivityResumed)
    }
}
