/*
 * Lets subclasses pick files from the device or from the "vkontakte_fs" and "odnoklassniki_fs"
 * file systems, and receive them in onSelectFiles. On the device, the photo picker returns images
 * directly when it is available. Otherwise a permission activity runs first, and then "android_fs"
 * authorizes the client. Each authorization returns to onActivityResult under its request code,
 * which opens the file selection screen for that file system. That screen's answer arrives as the
 * "KEY_FILES_SELECT" fragment result.
 */
package ru.dalmenix.search2.core_ui.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.permissions.PhotoSdCardPermissionActivity
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystemProvider

abstract class FilesReceiverFragment : ApplicationFragment() {

    private val uFileSystemProvider: UFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Created as a field, so its pickers are registered during construction, before the fragment
     * is created, as registerForActivityResult requires; selected images go straight to
     * onSelectFiles.
     */
    private val getImageContentLauncher = GetImageContentLauncher(fragment = this, onSelectFiles = this::onSelectFiles)
    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // Only after the permission activity returns RESULT_OK does the device file system
            // start authorizing, and it reports back under SELECT_PHOTOS_AUTHORIZE_REQUEST.
            uFileSystemProvider.getFileSystem("android_fs").authorizeClient(
                this,
                SELECT_PHOTOS_AUTHORIZE_REQUEST
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // All three authorization codes lead to the same selection screen; the inner when maps
            // the code to a file system name, so request 6 opens "vkontakte_fs" and request 4
            // falls through to "android_fs".
            SELECT_PHOTOS_AUTHORIZE_REQUEST, VKONTAKTE_AUTHORIZE_REQUEST, ODNOKLASSNIKI_AUTHORIZE_REQUEST -> {
                transitionManager.openFilesSelect(
                    requireActivity(),
                    when (requestCode) {
                        VKONTAKTE_AUTHORIZE_REQUEST -> "vkontakte_fs"
                        ODNOKLASSNIKI_AUTHORIZE_REQUEST -> "odnoklassniki_fs"
                        else -> "android_fs"
                    },
                    getMaxFilesLimit()
                )
            }
        }
    }

    /**
     * Maximum number of selected files inside onSelectFiles function
     */
    protected open fun getMaxFilesLimit(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Selected files come back here rather than through onActivityResult; entries that are not
        // UFile are dropped, and an empty list never reaches onSelectFiles.
        setFragmentResultListener("KEY_FILES_SELECT") { _, bundle ->
            val result = bundle.getSerializable("RESULT_FILES") as List<*>
            val files = result
                .filterIsInstance<UFile>()
            if (files.isNotEmpty()) {
                onSelectFiles(files)
            }
        }
    }

    /**
     * Can be overridden
     *
     * This function is called every time when user has selected files
     */
    protected open fun onSelectFiles(list: List<UFile>) {}

    /**
     * Function that can be called to select files from android filesystem
     */
    fun selectAndroidFiles() {
        // use the photo picker when available, otherwise ask for storage permission first
        if (getImageContentLauncherAvailable()) {
            getImageContentLauncher.selectImages()
        } else {
            storagePermissionLauncher
                .launch(
                    Intent(
                        requireActivity(),
                        PhotoSdCardPermissionActivity::class.java
                    )
                )
        }
    }

    /**
     * Function that can be called to select files from vkontakte
     */
    fun selectVkFiles() {
        uFileSystemProvider.getFileSystem("vkontakte_fs")
            .authorizeClient(this, VKONTAKTE_AUTHORIZE_REQUEST)
    }

    /**
     * Function that can be called to select files from odnoklassniki
     */
    fun selectOkFiles() {
        uFileSystemProvider.getFileSystem("odnoklassniki_fs")
            .authorizeClient(this, ODNOKLASSNIKI_AUTHORIZE_REQUEST)
    }

    companion object {
        /**
         * These codes must stay distinct, since onActivityResult tells the file systems apart only
         * by them.
         */
        private const val SELECT_PHOTOS_AUTHORIZE_REQUEST = 4
        private const val VKONTAKTE_AUTHORIZE_REQUEST = 6
        private const val ODNOKLASSNIKI_AUTHORIZE_REQUEST = 7
    }

}
