package ru.dalmenix.search2.activities.permissions

import android.Manifest
import mint.dating.R

/**
 * Voice call permission prompt. Both states use the same image.
 */
class WebRtcVoicePermissionActivity : BasePermissionActivity() {

    override val dialogInfo: BasePermissionActivity.PermissionDialogInfo
        get() = BasePermissionActivity.PermissionDialogInfo(
            requiredPermissions = requiredPermissions,
            titleEnabled = getString(R.string.dialog_webrtc_voice_permission_enabled_text),
            titleDisabled = getString(R.string.dialog_webrtc_voice_permission_disabled_text),
            titleDontAsk = getString(R.string.dialog_webrtc_voice_permission_dont_ask_text),
            imageEnabled = R.drawable.pic_mic,
            imageDisabled = R.drawable.pic_mic,
        )

    companion object {
        // Kept in the companion so other code can check RECORD_AUDIO without an instance.
        val requiredPermissions = listOf(
            Manifest.permission.RECORD_AUDIO,
        )
    }
}
