package app.userprofile

import android.os.Bundle
import ru.dalmenix.search2.activities.userprofile.NoPhotosErrorDialogFragment

/**
 * Opens the photo-add popup only when EXTRA_ADD_PHOTO is true.
 */
fun ProfileActionsFragment.onAddPhotoReceived(): (String, Bundle) -> Unit = { _, data ->
    if (data.getBoolean(NoPhotosErrorDialogFragment.EXTRA_ADD_PHOTO, false)) {
        transition.openPhotoAddPopup(requireActivity(), 0L)
    }
}
