package app.photos.ui

import photo.upload.UploadingFile

/**
 * Несколько лямбд в одном классе: [switchId] выбирает, какая из них выполняется.
 */
class PhotoFileMapper(private val switchId: Int) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? = when (switchId) {
        0 -> run {
            val file = argument as UploadingFile
            // The key falls back to uid while the file has no photoData id.
            file.photoData?.id ?: file.uid
        }

        else -> {
            argument as Int
            Unit
        }
    }
}
