package photo.upload

import androidx.compose.material3.SnackbarDuration
import app.extensions.DialogData
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import java.util.concurrent.TimeUnit

/**
 * State of the photos screen (a profile's photos, or one album when albumId is not 0) with the
 * changes that PhotosViewModel reduces into it, the actions it handles and the events it sends.
 */
data class PhotosUiState(
    val step: UploadStep,
    /** The step the screen opened with; Advice goes back to it. */
    val initialStep: UploadStep,
    val profileInfo: ProfileData.ProfileInfo?,
    val albumInfo: PhotoAlbumData.PhotoAlbumInfo?,
    val isMe: Boolean,
    val isAlbum: Boolean,
    /** End of the upload limit in epoch millis, or null while uploads are allowed. */
    val timer: Long?,
    val files: List<UploadingFile>,
    val loading: Boolean,
    val advice: Boolean,
    val profileId: Long,
    val password: String,
    val albumId: Long,
    /** Ids of photos uploaded on this screen that are shown highlighted. */
    val uploadedPhotoIds: Set<Long>,
) {

    /**
     * True while any file is still being uploaded.
     */
    fun isUploading(): Boolean = files.any { it.isUploadingProcess }

    enum class UploadStep {
        ADVICE,
        RULES,
        FILES,
    }

    sealed interface Change {
        data class Step(val step: UploadStep) : Change
        data class ProfileLoaded(val profileInfo: ProfileData.ProfileInfo, val isMe: Boolean) : Change
        data class Progress(val uid: String, val progress: Int) : Change
        data class FilesAdded(val files: List<UploadingFile>) : Change
        data class Files(val files: List<UploadingFile>) : Change
        data class FileAdded(val file: UploadingFile) : Change
        data class File(val uid: String, val file: UploadingFile) : Change
        data class Removed(val uid: String) : Change
        data class Timer(val timer: Long?) : Change
        data class AlbumLoaded(val albumInfo: PhotoAlbumData.PhotoAlbumInfo?) : Change
        data class Loading(val loading: Boolean) : Change
        data class Advice(val advice: Boolean) : Change
        data class PhotoIdAdded(val photoId: Long) : Change
        data object Saved : Change
        data class PhotoRemoved(val photoId: Long) : Change
    }

    sealed interface Action {
        data object Advice : Action
        data object OpenRules : Action
        data class Retry(val file: UploadingFile) : Action
        data class Delete(val file: UploadingFile) : Action
        data class OpenFile(val file: UploadingFile) : Action
        data class OpenPhoto(val file: UploadingFile, val position: Int) : Action
        data object AddPhotos : Action
        data class SetMainPhoto(val item: UploadingFile) : Action
        data object Exit : Action
        data class Snackbar(
            val title: String?,
            val message: String,
            val actionLabel: String?,
            val duration: SnackbarDuration,
            val onAction: (() -> Unit)?,
        ) : Action
        data object ChangeStatus : Action
        data object DeleteAlbum : Action
        data class SaveAlbum(val title: String, val status: PhotoAlbumStatus, val password: String?) : Action
        data object OpenProfile : Action
        data object SaveUploaded : Action
        data object Upload : Action
        data object UploadFinished : Action
        data object ShowFiles : Action
        data class ShowDialog(val data: DialogData) : Action
    }

    sealed interface Event {
        data object Close : Event
        data class OpenPhoto(
            val file: UploadingFile,
            val profileId: Long,
            val albumId: Long,
            val position: Int,
            val password: String,
        ) : Event
        data object PickPhotos : Event
        data object Exit : Event
        data class Snackbar(
            val title: String? = null,
            val message: String,
            val actionLabel: String? = null,
            val duration: SnackbarDuration = SnackbarDuration.Short,
            val onAction: (() -> Unit)? = null,
        ) : Event
        data class SelectStatus(val title: String, val status: PhotoAlbumStatus) : Event
        data class OpenProfile(val profileId: Long) : Event
        data object ScrollToFiles : Event
        data class Dialog(val data: DialogData) : Event
    }

    companion object {
        /**
         * Time left as minutes and seconds, "m:ss" (90_000 ms gives "1:30"); a negative time counts
         * as zero.
         */
        fun formatTime(timeLeft: Long): String {
            val left = timeLeft.coerceAtLeast(0L)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(left)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60
            return "%d:%02d".format(minutes, seconds)
        }
    }
}
