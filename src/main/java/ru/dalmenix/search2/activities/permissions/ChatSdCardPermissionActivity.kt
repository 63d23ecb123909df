package ru.dalmenix.search2.activities.permissions

import mint.dating.R

/**
 * Prompt for read access to the device's photos before photos are attached in a chat. Asks for
 * the same permission as PhotoSdCardPermissionActivity; both states use the same image.
 */
class ChatSdCardPermissionActivity : BasePermissionActivity() {

    override val dialogInfo: BasePermissionActivity.PermissionDialogInfo
        get() = BasePermissionActivity.PermissionDialogInfo(
            requiredPermissions = requiredPermissions,
            titleEnabled = getString(R.string.dialog_chat_sdcard_permission_enabled_text),
            titleDisabled = getString(R.string.dialog_chat_sdcard_permission_disabled_text),
            titleDontAsk = getString(R.string.dialog_chat_sdcard_permission_dont_ask_text),
            imageEnabled = R.drawable.pic_gallery,
            imageDisabled = R.drawable.pic_gallery,
        )

    companion object {
        val requiredPermissions = PhotoSdCardPermissionActivity.requiredPermissions
    }
}
