/*
 * Opens the add-album dialog for an albums fragment, if access to album creation is granted, with
 * both buttons disabled while the check runs.
 */
package albums

import app.dialog.AlbumDialog
import screens.AddAlbumDialog
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import mint.dating.R

internal suspend fun AlbumsFragment.addPhotoSuspend() {
    binding.buttons.setEnabled(false)
    binding.addButton.setEnabled(false)
    if (eventsPresenter.checkAccess(requireActivity(), AlbumDialog.AlbumDialogType.ALBUM)) {
        AddAlbumDialog.newInstance(
            "ADD_ALBUM_REQUEST_KEY",
            "",
            PhotoAlbumStatus.Public,
            getString(R.string.photo_main_activity_edit_save_button),
            false
        ).show(parentFragmentManager, null)
    }
    // Re-enabled whether or not the dialog was shown, as soon as show returns.
    binding.buttons.setEnabled(true)
    binding.addButton.setEnabled(true)
}
