package app.userprofile

import android.os.Bundle

/**
 * Opens the photo-add popup only when extra.ADD_PHOTO is true.
 */
fun ProfileActionsFragment.onAddPhotoReceived(): (String, Bundle) -> Unit = { _, data ->
    if (data.getBoolean("extra.ADD_PHOTO", false)) {
        transition.openPhotoAddPopup(requireActivity(), 0L)
    }
}
