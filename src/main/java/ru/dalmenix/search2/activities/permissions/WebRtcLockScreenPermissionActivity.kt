/*
 * Asks for a vendor lock screen permission that has no runtime equivalent, so requiredPermissions
 * is empty. isPermissionGranted delegates to MiuiPermissionHelper, which reads a system property
 * and, when it is set, queries an app op through reflection on AppOpsManager.
 * openPermissionSettings tries a vendor permission editor intent and falls back to the app details
 * settings.
 */
package ru.dalmenix.search2.activities.permissions

import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import mint.dating.R

class WebRtcLockScreenPermissionActivity : BasePermissionActivity() {

    override val dialogInfo: BasePermissionActivity.PermissionDialogInfo
        get() = BasePermissionActivity.PermissionDialogInfo(
            requiredPermissions = emptyList(),
            titleEnabled = getString(R.string.dialog_webrtc_lock_screen_permission_enabled_text),
            titleDisabled = "",
            titleDontAsk = "",
            imageEnabled = R.drawable.pic_dialog_secure,
            imageDisabled = DEFAULT_INT,
        )

    override fun openPermissionSettings() {
        // The editor intent carries this process's uid and the package name as extras.
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.putExtra("extra_package_uid", Process.myUid())
        intent.putExtra("extra_pkgname", packageName)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // Reached when the editor intent cannot start, and a failure here is printed and
            // ignored.
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun isPermissionGranted(): Boolean {
        return MiuiPermissionHelper.isMiuiPermissionAllowed(this)
    }

    object MiuiPermissionHelper {
        fun isMiuiPermissionAllowed(context: ContextWrapper): Boolean {
            val miuiRom = getSystemProperty("ro.miui.ui.version.name")
            // A null or blank property means the check does not apply, so the permission counts as
            // granted.
            if (miuiRom.isNullOrBlank()) return true
            try {
                val appOpsManager: AppOpsManager =
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val op = 10020 // MIUI-specific app op for the lock screen permission
                // The int-op overload of checkOpNoThrow is looked up by reflection with the (int,
                // int, String) signature.
                val method = AppOpsManager::class.java.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                val isAllowed:Int = method.invoke(
                    appOpsManager, op,
                    Process.myUid(),
                    context.packageName
                ) as Int
                return isAllowed == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                // Any reflection failure falls through to returning true.
                e.printStackTrace()
            }
            return true
        }

        /**
         * Calls SystemProperties.get(String) reflectively, and any failure leaves the result null.
         */
        private fun getSystemProperty(propName: String): String? {
            var property: String? = null
            try {
                val spClz = Class.forName("android.os.SystemProperties")
                val method = spClz.getMethod("get", String::class.java)
                property = method.invoke(null, propName) as String
            } catch (e: Exception) {
            }
            return property
        }
    }

    companion object {
        /**
         * Passed as imageDisabled in dialogInfo.
         */
        const val DEFAULT_INT = 0
    }

}
