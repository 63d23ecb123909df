/*
 * Shows a confirmation dialog that grants call permission to one user. The create() factory puts
 * the user id and name into the fragment arguments. DrawDialog renders a themed surface whose
 * button calls createPermission. That method posts the permission through the call repository. On
 * success it shows a notice and dismisses; on failure it shows an error. The isEnabled state greys
 * out the button while the request runs.
 */
package ru.dalmenix.search2.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.DialogFilledButton
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.repositories.CallRepository
import ru.dalmenix.search.services.TransitionManager

class CallPermissionCreateDialog : ComposeTransparentDialogFragmentBridge() {
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val callsRepository by ServiceDelegate(CallRepository::class.java)
    /**
     * Read lazily, so the arguments must already be set (as create() does) by first access;
     * otherwise requireArguments throws.
     */
    private val userId by lazy { requireArguments().getLong(USER_ID_ARG) }
    private val userName by lazy { requireArguments().getString(USER_NAME_ARG) }

    /**
     * Compose state: each write recomposes DrawDialog, so the button's enabled flag follows the
     * request; the private setter keeps writes inside this class.
     */
    var isEnabled by mutableStateOf(true)
        private set

    internal fun createPermission() {
        // Drops calls made while a request is still running, so repeated taps don't post the
        // permission twice.
        if (!isEnabled) return
        lifecycleScope.launch {
            isEnabled = false
            try {
                callsRepository.postPermission(userId)
                transitionManager.openMessageNotify(this@CallPermissionCreateDialog,
                    getString(R.string.dialog_content_call_permission_created_toast))
                dismiss()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling lifecycleScope stops the coroutine instead of being
                // shown as an error; the reset below is then skipped.
                throw e
            } catch (e: Exception) {
                transitionManager.openTaborError(this@CallPermissionCreateDialog, TaborError.wrap(e))
            }
            // Reached after both success and handled failure, so after an error the button is
            // enabled again for a retry.
            isEnabled = true
        }
    }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    dialogData = DialogVO(
                        title = stringResource(R.string.dialog_content_call_permission_create_title),
                        message = stringResource(R.string.dialog_content_call_permission_create_text,
                            userName ?: "",
                        ),
                        pictureId = R.drawable.pic_dialog_secure,
                        closeLabel = stringResource(R.string.base_later),
                        closeAction = { dismiss() }
                    )
                )
            ) {
                DialogFilledButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 24.dp),
                    text = stringResource(R.string.dialog_content_call_permission_create_button),
                    enabled = isEnabled,
                    onClick = { createPermission() }
                )
            }
        }
    }

    companion object {
        private const val USER_ID_ARG = "USER_ID_ARG"
        private const val USER_NAME_ARG = "USER_NAME_ARG"

        /**
         * Use this factory instead of the bare constructor so userId and userName are present in
         * the arguments.
         */
        fun create(userId: Long, userName: String): CallPermissionCreateDialog {
            return CallPermissionCreateDialog().also {
                it.arguments = bundleOf(
                    USER_ID_ARG to userId,
                    USER_NAME_ARG to userName
                )
            }
        }
    }
}
