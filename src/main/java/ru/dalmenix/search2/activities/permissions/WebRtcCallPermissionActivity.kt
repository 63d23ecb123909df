/*
 * Supplies the call permission dialog, requiring both CALL_PHONE and READ_PHONE_STATE, with three
 * title strings and one icon shared by both image states.
 */
package ru.dalmenix.search2.activities.permissions

import android.Manifest
import mint.dating.R

class WebRtcCallPermissionActivity : BasePermissionActivity() {

    override val dialogInfo: BasePermissionActivity.PermissionDialogInfo
        get() = BasePermissionActivity.PermissionDialogInfo(
            requiredPermissions = requiredPermissions,
            titleEnabled = getString(R.string.dialog_webrtc_call_permission_enabled_text),
            titleDisabled = getString(R.string.dialog_webrtc_call_permission_disabled_text),
            titleDontAsk = getString(R.string.dialog_webrtc_call_permission_dont_ask_text),
            imageEnabled = R.drawable.ic_call_24,
            imageDisabled = R.drawable.ic_call_24,
        )

    companion object {
        // Two permissions in one list, and dialogInfo passes this same list as
        // requiredPermissions.
        val requiredPermissions = listOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
        )
    }
}
