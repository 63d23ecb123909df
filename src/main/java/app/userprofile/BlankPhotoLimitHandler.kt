/*
 * Builds a handler for the blank-photo limit: given a profile, it creates a photo-type sympathy
 * limit dialog and shows it through showDialogIfNotShown under the tag BlankPhotoLimit.
 */
package app.userprofile

import app.links.showDialogIfNotShown
import app.dialog.LimitDialog
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfilesRepository

fun ProfileActionsFragment.handleBlankPhotoLimit(
    limit: ProfilesRepository.ProfileLimit.BlankPhotoLimit,
) = { profile: ProfileData ->
    val dialog =
        LimitDialog.SympathyDialogFactory.create(profile, LimitDialog.SympathyType2.PHOTO)
    showDialogIfNotShown(dialog, parentFragmentManager, "BlankPhotoLimit")
}
