/*
 * Maps an uploading file to its uid; the index is ignored.
 */
package app.photos.ui

import photo.upload.UploadingFile

class ImageSizeSelector : (Int, UploadingFile) -> String {
    override fun invoke(index: Int, file: UploadingFile) = file.uid
}
