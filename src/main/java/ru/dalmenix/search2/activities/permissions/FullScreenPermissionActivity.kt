/*
 * Asks for the full-screen intent permission, which has no runtime permission, so
 * requiredPermissions is empty and only the enabled title and image are set. isPermissionGranted
 * asks NotificationManager, and openPermissionSettings opens the matching settings screen, falling
 * back to the app details page.
 */
package ru.dalmenix.search2.activities.permissions

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import mint.dating.R

class FullScreenPermissionActivity : BasePermissionActivity() {
    override val dialogInfo: BasePermissionActivity.PermissionDialogInfo
        get() = BasePermissionActivity.PermissionDialogInfo(
            requiredPermissions = emptyList(),
            titleEnabled = getString(R.string.dialog_full_screen_permission_enabled_text),
            titleDisabled = "",
            titleDontAsk = "",
            imageEnabled = R.drawable.pic_dialog_fullscreen,
            imageDisabled = 0,
        )

    override fun openPermissionSettings() {
        // Any exception, including one from the fallback start, is printed and swallowed, so the
        // activity stays where it is.
        try {
            openFullScreenSettings(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Below Android 14 the check is skipped and the permission counts as granted.
     */
    override fun isPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.canUseFullScreenIntent()
    }

    companion object {
        private fun openFullScreenSettings(activity: FullScreenPermissionActivity) {
            // Chooses the intent by SDK level: TIRAMISU and above target the full-screen intent
            // screen by package URI, and older versions target the app's notification settings.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
                    data = Uri.parse("package:${activity.packageName}")
                }
            } else {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                }
            }

            try {
                activity.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                // Reached when no app handles the first intent.
                val fallback = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:${activity.packageName}")
                }
                activity.startActivity(fallback)
            }
        }
    }
}
