/*
 * Serves as the crop view's update callback, passing the view model's bitmap in only when the
 * object differs.
 */
package app.editphoto

internal class PhotoBitmapUpdater(private val fragment: EditPhotoFragment) :
    Function1<PhotoCropView, Unit> {
    override fun invoke(view: PhotoCropView) {
        val bitmap =
            fragment.viewModel.bitmapState.value
        if (view.bitmap !== bitmap) {
            view.setBitmap(
                bitmap,
            )
        }
    }
}
