/*
 * Loads the bitmap at photoUrl and publishes it into the view model's bitmapState.
 */
package app.editphoto

import app.links.loadImageSuspend

suspend fun checkParams(
    viewModel: EditPhotoViewModel,
    photoUrl: String?
) {
    val bitmap = viewModel.imageLoader.loadImageSuspend(photoUrl!!)
    viewModel.bitmapState.value = bitmap
}
