package app.filepreview

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.functional.util.Store
import app.links.ServiceDelegate
import app.ui.flags.BaseViewModel
import app.vo.DirItemVO
import app.vo.FileItemVO
import kotlin.coroutines.suspendCoroutine
import org.quanotro.u_file_system.UDirectory
import org.quanotro.u_file_system.UFileSystem
import org.quanotro.u_file_system.UFileSystemProvider
import org.quanotro.u_file_system.UPath

/**
 * Holds the file browser state and loads file previews.
 */
class FilePreviewViewModel(app: Application) : BaseViewModel(app) {
    private val uFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)

    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filesSystem: UFileSystem
        private set
    var directory: UDirectory? = null
        private set
    var path: String = ""
        private set
    /**
     * Starts at -1, which is outside any valid list index.
     */
    var selectedIndex: Int = -1
        private set
    val sheetVisible: MutableState<Boolean> = mutableStateOf(false)

    val previewRequests = Store<DirItemVO>()
    val previewResults: Store<FileItemVO> = Store<FileItemVO>()
    val previewErrors: Store<FileItemVO> = Store<FileItemVO>()

    /**
     * Asks the file system registered for the target's protocol. Suspends until BitmapCallback
     * resumes the continuation; resuming it more than once throws IllegalStateException.
     */
    suspend fun loadPreview(target: UPath): Bitmap? =
            suspendCoroutine { continuation ->
                uFileSystemProvider.getFileSystem(target.protocol).requestPreview(target, BitmapCallback(continuation))
            }

}
