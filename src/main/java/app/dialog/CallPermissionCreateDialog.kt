/*
 * Shows a dialog asking whether to request a call with the user named in the arguments. On
 * confirmation it posts a call permission for the call id through CallsRepository. Both values
 * come from the fragment arguments under CALL_ID_ARG and USER_NAME_ARG and are read lazily on
 * first use. The Compose content reads sessionState to enable the request button, and
 * createPermission clears that flag while the request runs, so the button is disabled until the
 * request ends. Success shows a toast and closes the dialog, while failure shows the wrapped error
 * text and leaves the dialog open.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.buttons.PrimaryButton
import app.links.ServiceDelegate
import app.theme.AppTheme
import app.ui.ModernDialogSurface
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.CallsRepository
import account.TransitionManager

class CallPermissionCreateDialog : BaseTransparentDialogFragment() {
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val callsRepository by ServiceDelegate(CallsRepository::class.java)
    /**
     * getLong yields 0 when the key is absent, and requireArguments throws if the fragment was
     * created without arguments.
     */
    private val callId by lazy { requireArguments().getLong("CALL_ID_ARG") }
    private val userName by lazy { requireArguments().getString("USER_NAME_ARG").orEmpty() }
    /**
     * True while no permission request is running, and read by the request button as its enabled
     * state.
     */
    private val sessionState = mutableStateOf(true)

    @Composable
    override fun drawContent() {
        AppTheme {
            ModernDialogSurface(onDismissRequest = ::dismiss) {
                Text(
                    text = stringResource(R.string.dialog_call_request_call),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text = stringResource(R.string.dialog_subscribe_call, userName),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                )
                PrimaryButton(
                    text = stringResource(R.string.dialog_call_request_call),
                    modifier = Modifier.align(Alignment.End),
                    enabled = sessionState.value,
                    onClick = ::createPermission
                )
                PrimaryButton(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.align(Alignment.End),
                    onClick = ::dismiss
                )
            }
        }
    }

    companion object

    private fun createPermission() {
        // Returns early while a request is still running, matching the disabled button.
        if (!sessionState.value) return

        lifecycleScope.launch {
            // Blocks repeated requests until the current one finishes
            sessionState.value = false
            try {
                callsRepository.postPermission(callId)
                val text =
                    getString(R.string.dialog_content_call_permission_created_toast)
                transitionManager.showFragmentToast(this@CallPermissionCreateDialog, text)
                dismiss()
            } catch (e: Exception) {
                // Every caught exception is converted to a TaborError before it is shown on this
                // fragment.
                val error = TaborError.wrap(e)
                transitionManager.showFragmentErrorText(this@CallPermissionCreateDialog, error)
            }
            // Runs after both the success and the failure path, so the button is enabled again
            // however the request ends.
            sessionState.value = true
        }
    }

}
