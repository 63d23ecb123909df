/*
 * Shows a captcha dialog in Compose and takes all of its state from CaptchaViewModel's state
 * flows. User edits, send and refresh are passed back to the view model. Once the view exists, two
 * coroutines listen for the view model's one-off events. An exception event opens an error screen
 * through TransitionManager and then closes the dialog. A finished event only closes it.
 */
package ru.dalmenix.search2.activities.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dialogs.ComposeDialogFragmentBridge
import ru.dalmenix.search.services.TransitionManager

class CaptchaDialogFragment : ComposeDialogFragmentBridge() {
    /**
     * viewModels() scopes the view model to this fragment, so its state outlives configuration
     * changes while the dialog is recreated.
     */
    private val viewModel: CaptchaViewModel by viewModels()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    @Composable
    override fun DrawDialog() {
        MainTheme {
            // Each collectAsState triggers recomposition of this block whenever its flow emits.
            val base64 by viewModel.base64BitmapStateFlow.collectAsState()
            val captcha by viewModel.captchaStateFlow.collectAsState()
            val loading by viewModel.loadingStateFlow.collectAsState()
            val error by viewModel.errorStateFlow.collectAsState()
            val enabled by viewModel.enabledStateFlow.collectAsState()

            // Decode the captcha image only when its Base64 source changes
            val bitmap: Bitmap? = remember(base64) {
                base64?.let {
                    // Malformed Base64 throws IllegalArgumentException here, during composition.
                    val imageAsBytes = Base64.decode(it, Base64.DEFAULT)
                    // Returns null for bytes that are not a decodable image.
                    BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
                }
            }
            // Nothing is drawn until the captcha image has been decoded. The send button is off
            // while a request runs.
            if (bitmap != null) {
                CaptchaLayoutContent(
                    modifier = Modifier.fillMaxWidth(),
                    onCloseClicked = { dismiss() },
                    isButtonEnabled = enabled && !loading,
                    onSendCaptchaClicked = { viewModel.sendCaptcha() },
                    bitmap = bitmap,
                    onRefreshClicked = { viewModel.refreshCaptcha() },
                    captchaValue = captcha,
                    onCaptchaChanged = { viewModel.onCaptchaEdit(it) },
                    isError = error
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection stops when the view is destroyed, so events arriving after that are not
        // handled.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of a previous value if a newer one arrives first.
            viewModel.exceptionSharedFlow.collectLatest {
                withContext(Dispatchers.Main) {
                    // The error screen is opened before dismiss() while the fragment is still
                    // attached.
                    transitionManager.openTaborError(this@CaptchaDialogFragment, TaborError.wrap(it))
                    dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.finishedSharedFlow.collectLatest {
                withContext(Dispatchers.Main) {
                    // No result is handed back here.
                    dismiss()
                }
            }
        }
    }
}
