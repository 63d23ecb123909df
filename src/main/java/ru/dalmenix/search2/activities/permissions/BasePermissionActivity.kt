package ru.dalmenix.search2.activities.permissions

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * A permission prompt described by one PermissionDialogInfo: the permissions it asks for, the
 * text of each dialog state and its images. The prompt itself is PermissionActivity's; a subclass
 * may check the permission and open its settings in its own way.
 */
abstract class BasePermissionActivity : PermissionActivity() {

    data class PermissionDialogInfo(
        val requiredPermissions: List<String>,
        val titleEnabled: String,
        val titleDisabled: String,
        val titleDontAsk: String,
        @DrawableRes val imageEnabled: Int,
        @DrawableRes val imageDisabled: Int,
    )

    abstract val dialogInfo: PermissionDialogInfo

    override val config: Config
        get() {
            val info = dialogInfo
            return Config(
                permissions = info.requiredPermissions,
                enabledText = info.titleEnabled,
                disabledText = info.titleDisabled,
                dontAskText = info.titleDontAsk,
                enabledIconResource = info.imageEnabled,
                disabledIconResource = info.imageDisabled,
            )
        }

    /** Whether every required permission is granted; a subclass may check another way. */
    open fun isPermissionGranted(): Boolean = PermissionActivity.isAllowed(this, dialogInfo.requiredPermissions)

    /** Opens the system screen where the permission can be granted: by default the app's details. */
    open fun openPermissionSettings() {
        super.openSettings()
    }

    override fun isAllowed(): Boolean = isPermissionGranted()

    final override fun openSettings() {
        openPermissionSettings()
    }

    /** Checks permissions without an activity. */
    object PermissionChecker {
        fun hasPermissions(context: Context, permissions: List<String>): Boolean =
            PermissionActivity.isAllowed(context, permissions)
    }

    companion object {
        val permissionChecker = PermissionChecker

        fun hasPermissions(context: Context, permissions: List<String>): Boolean =
            PermissionActivity.isAllowed(context, permissions)
    }
}
