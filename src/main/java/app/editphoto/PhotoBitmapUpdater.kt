package app.editphoto

internal class PhotoBitmapUpdater(private val ownerClass: EditPhotoFragment) :
    Function1<PhotoCropView, Unit> {
    override fun invoke(self: PhotoCropView) {
        val modifierBackground =
            ownerClass.viewModel.bitmapState.value
        // The identity check skips setBitmap when the view already holds this same bitmap
        // instance.
        if (self.bitmap !== modifierBackground) {
            self.setBitmap(
                modifierBackground,
            )
        }
    }
}
