/*
 * Drives a photo upload screen: it reads each chosen file through a file system provider, uploads
 * it to an album through the client, and exposes progress and results as Compose state.
 * startProcessFiles walks the files one by one. sendFileData reports upload progress through
 * setProcessedProgress, which scales it into 0–90%, and a timed ramp then fills 90–99% before
 * doneProcessFiles marks completion and publishes the results. Uploaded entries can then be
 * renamed or deleted, and every change replaces the list item with a copy. The album id, the
 * advice flag and the capture file path are read from SavedStateHandle.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.asyncLoadImageToTarget
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.asyncRequestData
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.DeletePhotoCommand
import ru.dalmenix.client.commands.photos.PutPhotoTitleCommand
import ru.dalmenix.search2.client.commands.uploading_photos.UploadPhotoCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.core_ui.data.ProcessedFile
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import org.quanotro.BitmapController
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UCallback
import org.quanotro.u_file_system.UFileSystemProvider

class UploadPhotosViewModel(application: Application, private val savedStateHandle: SavedStateHandle) : UiModel(application) {

    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val imageLoader by ServiceDelegate(ImageLoader::class.java)
    private val uFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)

    /**
     * Starts from the "ARG_IS_ADVICE" argument, or false if it is absent, and is cleared once
     * processing starts.
     */
    var isAdvice: Boolean by mutableStateOf(savedStateHandle.get<Boolean>("ARG_IS_ADVICE") ?: false)

    /**
     * These two are plain fields, not Compose state, so the UI picks them up only when another
     * state change, such as processedPercent, triggers recomposition.
     */
    var processingFileNumber: Int? = null
        private set
    var processingFilesAmount: Int? = null
        private set

    /**
     * null means idle, 0–99 means in progress, and -1 means finished.
     */
    var processedPercent: Int? by mutableStateOf(null)
        private set
    val processedFiles = mutableStateListOf<ProcessedFile>()

    private fun doneProcessFiles(files: List<ProcessedFile>) {
        processedPercent = -1
        processedFiles += files
    }

    var needResetProcessedData: Boolean = false

    /**
     * An image with an invalid size becomes a TaborErrorException, which startProcessFiles records
     * as a per-file error. The result is the command's uploadFile as it stands after the request
     * returns.
     */
    private suspend fun sendFileData(uFile: UFile, index: Int, count: Int, data: ByteArray): UploadPhotoCommand.UploadFile {
        val bytesForUploading = try {
            BitmapController.createBytesForUploading(data)
        } catch (ex: BitmapController.InvalidSizeError) {
            // The size is inserted as width x height, for example "100x50".
            val message = context.getString(R.string.invalid_image_size, "${ex.width}x${ex.height}")
            throw TaborErrorException(TaborError.makeErrorWithString(message))
        }
        val command = UploadPhotoCommand(uFile.name, bytesForUploading, albumId)
        coreTaborClient.asyncRequest(this, command) { sent, total ->
            // Sent bytes as a percentage of the request; nothing is shown before the size is known.
            if (total > 0) setProcessedProgress(index, count, (sent * 100 / total).toInt())
        }
        return command.uploadFile

    }

    private fun setProcessedProgress(index: Int, count: Int, percent: Int) {
        // Upload takes the first 90% of the bar, so 50% sent shows 45 and 100% shows 90. The index
        // is zero-based, so index 0 displays as file 1.
        processedPercent = (percent * 0.9).toInt()
        processingFileNumber = index + 1
        processingFilesAmount = count
    }

    /**
     * The local title changes only after the server accepts it. The entry is then re-keyed through
     * updatePhotoDataInProcessedList.
     */
    fun changeFileTitle(title: String, file: ProcessedFile) {
        viewModelScope.launch {
            try {
                val command = PutPhotoTitleCommand(file.photoData, title)
                coreTaborClient.asyncRequest(this, command)
                file.photoData?.apply {
                    photoInfo.title = title
                    updatePhotoDataInProcessedList(this)
                }
            } catch (ex: TaborErrorException) {
                showDialogError(ex.message)
            }
        }
    }

    fun deleteProcessedFile(file: ProcessedFile) {
        // An entry without photoData was never uploaded, so there is nothing to delete on the
        // server.
        val photoData = file.photoData ?: return
        val index = processedFiles.indexOf(file)
        if (index < 0) return
        // The entry is swapped for an isDeleting copy at once. On success that copy is removed; on
        // failure it is looked up again, because the list may have shifted, and restored.
        val deleting = file.copy(isDeleting = true)
        processedFiles[index] = deleting
        viewModelScope.launch {
            val command = DeletePhotoCommand(photoData.id, photoData.photoAlbumData.id)
            try {
                coreTaborClient.asyncRequest(this, command)
                processedFiles.remove(deleting)
            } catch (ex: TaborErrorException) {
                val current = processedFiles.indexOf(deleting)
                if (current >= 0) processedFiles[current] = file.copy(isDeleting = false)
                showDialogError(ex.message)
            }
        }
    }

    /**
     * Falls back to 0L when no album argument was passed.
     */
    val albumId get() = savedStateHandle.get<Long>("ARG_ALBUM_ID") ?: 0L

    /**
     * Stored as an absolute path string; assigning null clears the stored path.
     */
    var captureFile: File?
        get() {
            val path = savedStateHandle.get<String>("captureFile") ?: return null
            return File(path)
        }
        set(value) {
            savedStateHandle.set("captureFile", value?.absolutePath)
        }

    /**
     * Turns the provider's callback preview request into a suspend call, and failures surface as
     * TaborErrorException.
     */
    suspend fun getLocalImage(file: ProcessedFile): ImageBitmap {
        // suspendCoroutine allows only one resume, so the callback must call exactly one of
        // onSuccess or onFailure, and only once.
        return suspendCoroutine { next ->
            uFileSystemProvider.getFileSystem(file.uFile.path.protocol).requestPreview(file.uFile.path, object : UCallback<Bitmap> {
                override fun onSuccess(result: Bitmap) {
                    next.resume(result.asImageBitmap())
                }

                override fun onFailure(error: String) {
                    next.resumeWithException(TaborErrorException(TaborError.makeErrorWithString(error)))
                }
            })
        }
    }

    /** Не вернет  ничего если картника еще не доступна. */
    suspend fun getRemoteImage(file: ProcessedFile): ImageBitmap? {
        // Each missing link in the chain returns null right away, before any network load.
        val photoData = file.photoData ?: return null
        val photoInfo = photoData.photoInfo ?: return null
        val photo = photoInfo.photo ?: return null
        val smallImageUrl = photo.toSmall() ?: return null
        return imageLoader.asyncLoadImageToTarget(null, smallImageUrl)?.asImageBitmap()
    }

    /**
     * Returns the screen to the idle state; processedPercent goes back to null rather than -1.
     */
    fun resetProcessData() {
        processingFileNumber = null
        processingFilesAmount = null
        processedPercent = null
        processedFiles.clear()
    }

    /**
     * Files are handled one after another, and a failure on one file is recorded without stopping
     * the rest.
     */
    fun startProcessFiles(files: List<UFile>) {
        viewModelScope.launch {
            val processedFileList = mutableListOf<ProcessedFile>()
            // Shows file 1 of N at 0% before the first read begins.
            setProcessedProgress(0, files.size, 0)
            isAdvice = false
            for (index in files.indices) {
                val uFile = files[index]
                try {
                    val data = uFileSystemProvider.getFileSystem(uFile.path.protocol).asyncRequestData(uFile.path)
                    val uploadFile = sendFileData(uFile, index, files.size, data)
                    // A fresh random id per entry keeps list keys distinct even when the same file
                    // is picked twice.
                    processedFileList.add(ProcessedFile(UUID.randomUUID().toString(), uFile, photoData = uploadFile.photoData, error = uploadFile.error))
                } catch (ex: Exception) {
                    // Any exception becomes an error entry, whose message may be null.
                    processedFileList.add(ProcessedFile(UUID.randomUUID().toString(), uFile, error = ex.message))
                }
            }
            if (files.isNotEmpty()) {
                // For 4000 ms the loop runs 40 steps of 100 ms. At i=2000 it shows 95, and the
                // last step, i=3900, gives 9.75, which truncates to 99. An empty list skips the
                // ramp and finishes at once.
                val time = if (files.size == 1) 3000L else 4000L
                for (i in 0 until time step 100L) {
                    delay(100L)
                    processedPercent = (10 * i / time.toFloat()).toInt() + 90
                }
            }
            doneProcessFiles(processedFileList)
        }
    }

    fun updatePhotoDataInProcessedList(data: PhotoData) {
        // Matches by photo id. The replacement gets a new random id, so the entry's key changes
        // along with its data.
        val file = processedFiles.firstOrNull { it.photoData?.id == data.id } ?: return
        val index: Int = processedFiles.indexOf(file)
        if (index < 0) return
        processedFiles[index] = file.copy(id = UUID.randomUUID().toString(), photoData = data)
    }

}
