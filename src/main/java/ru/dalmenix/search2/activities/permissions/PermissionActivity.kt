/*
 * Gates a screen on runtime permissions: a subclass supplies a Config, and each onStart either
 * finishes with RESULT_OK when all permissions are granted or shows one of three Compose dialogs.
 * The chosen dialog lives in a Compose state field, so setting it redraws DrawContent and setting
 * null hides it. The grant button calls requestPermissions, and the result callback records every
 * configured permission as asked in shared preferences, then finishes, cancels or shows the
 * disabled dialog. The don't-ask dialog opens the app's system settings page, and onStart
 * re-checks when the user returns. Closing or dismissing any dialog finishes with RESULT_CANCELED.
 */
package ru.dalmenix.search2.activities.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.BaseActivity
import ru.dalmenix.search2.activities.NoGlobalBars
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Callers read the outcome from the activity result: RESULT_OK when permissions are granted,
 * RESULT_CANCELED otherwise.
 */
abstract class PermissionActivity : BaseActivity(), NoGlobalBars {

    protected abstract val config: Config

    /**
     * ENABLED asks before a request, DISABLED follows a denial where rationale is still allowed,
     * and DONTASK appears when rationale is off after an earlier request.
     */
    private enum class DialogType {
        ENABLED,
        DISABLED,
        DONTASK
    }

    protected data class Config(
        val permissions: List<String>,
        val enabledText: String,
        val disabledText: String,
        val dontAskText: String,
        @DrawableRes val enabledIconResource: Int,
        @DrawableRes val disabledIconResource: Int
    )

    /**
     * Open so a subclass can replace the check, and onStart relies on it for immediate success.
     */
    open fun isAllowed(): Boolean = isAllowed(this, config.permissions)

    /**
     * Writes from lifecycle callbacks recompose DrawContent, and null renders no dialog.
     */
    private var dialogType by mutableStateOf<DialogType?>(null)

    @Composable
    private fun DrawContent() {
        MainTheme {
            // Early return skips the Dialog entirely while no type is set.
            val dialogType = dialogType ?: return@MainTheme
            Dialog(
                onDismissRequest = ::finishCancel
            ) {
                // Keyed on dialogType, so the dialog data is rebuilt only when the type changes,
                // not on every recomposition.
                val dialog = remember(dialogType) {
                    when (dialogType) {
                        DialogType.ENABLED -> DialogVO(
                            message = config.enabledText,
                            pictureId = config.enabledIconResource,
                            closeAction = { finishCancel() },
                            doneLabel = getString(R.string.dialog_permission_enabled_grant),
                            doneAction = ::onGrantClicked
                        )

                        DialogType.DISABLED -> DialogVO(
                            message = config.disabledText,
                            pictureId = config.disabledIconResource,
                            closeAction = { finishCancel() },
                            doneLabel = getString(R.string.dialog_permission_disabled_grant),
                            doneAction = ::onGrantClicked
                        )

                        // Reuses the enabled icon, and its done button opens app settings instead
                        // of requesting again.
                        DialogType.DONTASK -> DialogVO(
                            message = config.dontAskText,
                            pictureId = config.enabledIconResource,
                            closeAction = { finishCancel() },
                            doneLabel = getString(R.string.dialog_permission_go_to_settings),
                            doneAction = ::openSettings
                        )
                    }
                }
                ModernDialogSurface(DialogDataVO.InfoDialogVO(dialog))
            }
        }
    }

    fun finishCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun finishSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // True when every configured permission has been requested at least once before
    private fun isAskedPermission(): Boolean {
        // Mode 0 is MODE_PRIVATE, and a null preferences object counts every permission as not yet
        // asked.
        val sp: SharedPreferences? = getSharedPreferences(ASKED_PERMISSION, 0)
        val list = config.permissions
        // An empty permission list counts as already asked.
        if (list.isEmpty()) return true
        for (perm in list) {
            val res: Boolean = sp?.getBoolean(perm, false) ?: false
            if (!res) {
                return false
            }
        }
        return true
    }

    open fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        // When the user comes back from settings, onStart runs again and re-evaluates the grant
        // state.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun setAskedPermission() {
        for (item in config.permissions) {
            // Each permission is stored under its own key, written asynchronously by apply.
            val sp: SharedPreferences? = getSharedPreferences(ASKED_PERMISSION, 0)
            sp?.edit()?.putBoolean(item, true)?.apply()
        }
    }

    private fun showDisabledDialog() {
        this.dialogType = DialogType.DISABLED
    }

    private fun showDontAskDialog() {
        this.dialogType = DialogType.DONTASK
    }

    private fun showEnabledDialog() {
        this.dialogType = DialogType.ENABLED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Configured before super.onCreate so the transparent bars apply from the first frame.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        setContent {
            DrawContent()
        }
    }

    open fun onGrantClicked() {
        // Clears our dialog so it does not sit over the system prompt.
        dialogType = null
        ActivityCompat.requestPermissions(this, config.permissions.toTypedArray(), PERMISSION_RC)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_RC) {
            // Marks permissions as asked whatever the outcome, including an empty result.
            setAskedPermission()
            // An empty result array means the request was interrupted, which is treated as a
            // cancel.
            if (grantResults.isEmpty()) {
                finishCancel()
            } else if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                val neverAsk = config.permissions.any {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }
                if (neverAsk) {
                    showDisabledDialog()
                } else {
                    finishCancel()
                }
            } else {
                finishSuccess()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Resets first, so each start picks a dialog afresh or finishes.
        this.dialogType = null
        if (isAllowed()) {
            finishSuccess()
        } else if (config.permissions.isNotEmpty()) {
            // True when some permission has rationale off and all were asked before. On first
            // launch nothing is stored, so isAskedPermission is false and ENABLED shows even
            // though rationale is also false.
            val timesAsked = config.permissions.any {
                !ActivityCompat.shouldShowRequestPermissionRationale(this, it) && isAskedPermission()
            }
            if (timesAsked) {
                showDontAskDialog()
            } else {
                showEnabledDialog()
            }
        } else {
            // The base isAllowed returns true for an empty list, so this branch is reached only
            // through an overriding isAllowed.
            showEnabledDialog()
        }
    }

    companion object {
        private const val ASKED_PERMISSION = "ASKED_PERMISSION"
        /**
         * Only this code is handled in onRequestPermissionsResult, and results for other codes are
         * ignored.
         */
        private const val PERMISSION_RC = 1

        /**
         * Usable without an instance to check permissions before launching the activity, and an
         * empty list counts as allowed.
         */
        fun isAllowed(context: Context, permissions: List<String>): Boolean {
            return if (permissions.isEmpty()) {
                true
            } else {
                permissions.all {
                    ContextCompat.checkSelfPermission(context, it) ==
                            PackageManager.PERMISSION_GRANTED
                }
            }
        }
    }
}
