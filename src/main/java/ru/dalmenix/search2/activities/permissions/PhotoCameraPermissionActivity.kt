/*
 * Supplies the camera permission dialog: CAMERA plus three title strings and one image used for
 * both enabled and disabled states.
 */
package ru.dalmenix.search2.activities.permissions

import android.Manifest
import mint.dating.R

class PhotoCameraPermissionActivity : BasePermissionActivity() {

    /**
     * A getter, so each read builds a new PermissionDialogInfo and resolves the strings again
     * through getString.
     */
    override val dialogInfo: BasePermissionActivity.PermissionDialogInfo
        get() = BasePermissionActivity.PermissionDialogInfo(
            requiredPermissions = requiredPermissions,
            titleEnabled = getString(R.string.dialog_photo_camera_permission_enabled_text),
            titleDisabled = getString(R.string.dialog_photo_camera_permission_disabled_text),
            titleDontAsk = getString(R.string.dialog_photo_camera_permission_dont_ask_text),
            imageEnabled = R.drawable.pic_camera,
            imageDisabled = R.drawable.pic_camera,
        )

    companion object {
        val requiredPermissions = listOf(
            Manifest.permission.CAMERA,
        )
    }
}
