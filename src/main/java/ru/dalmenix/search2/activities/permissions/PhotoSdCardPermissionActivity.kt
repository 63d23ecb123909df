package ru.dalmenix.search2.activities.permissions

import android.Manifest
import android.os.Build
import mint.dating.R

/**
 * Prompt for read access to the device's photos before the gallery is opened. Both states use
 * the same image.
 */
class PhotoSdCardPermissionActivity : BasePermissionActivity() {

    override val dialogInfo: BasePermissionActivity.PermissionDialogInfo
        get() = BasePermissionActivity.PermissionDialogInfo(
            requiredPermissions = requiredPermissions,
            titleEnabled = getString(R.string.dialog_photo_sdcard_permission_enabled_text),
            titleDisabled = getString(R.string.dialog_photo_sdcard_permission_disabled_text),
            titleDontAsk = getString(R.string.dialog_photo_sdcard_permission_dont_ask_text),
            imageEnabled = R.drawable.pic_gallery,
            imageDisabled = R.drawable.pic_gallery,
        )

    companion object {
        // From API 33 photos are read with READ_MEDIA_IMAGES; before it with READ_EXTERNAL_STORAGE.
        val requiredPermissions = listOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            },
        )
    }
}
