/*
 * Delivers picked files to subclasses through onSelectFiles along two routes. One is the media
 * picker in filePicker, whose results arrive via SelectFilesAdapter. The other is a
 * FilesSelectFragment opened by onActivityResult for request codes 6 and 7; its answer comes back
 * as the KEY_FILES_SELECT fragment result and SelectionResultHandler forwards it. Subclasses
 * override onSelectFiles and may lower getMaxSelectionCount, while onCreate and onActivityResult
 * are final, so this wiring stays in place.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import app.application.ApplicationFragment
import app.filepreview.FilesSelectFragment
import app.links.ServiceDelegate
import account.TransitionManager
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystemProvider

abstract class FilePickerFragment : ApplicationFragment() {
    class SelectFilesAdapter(private val fragment: FilePickerFragment) : (List<UFile>) -> Unit {
        override fun invoke(list: List<UFile>) {
            fragment.onSelectFiles(list)
        }
    }

    /**
     * Built as a property initializer so MediaFilePicker registers its result launchers during
     * construction, before the fragment is created, as registerForActivityResult requires.
     */
    val filePicker = MediaFilePicker(fragment = this, onFilesSelected = SelectFilesAdapter(this))

    private val uFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    // Maximum number of files that may be picked in the external file browser.
    open fun getMaxSelectionCount() = Int.MAX_VALUE

    open fun onSelectFiles(list: List<UFile>) {
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 6 and 7 open the VK and OK file systems respectively.
        if (resultCode == Activity.RESULT_OK && (requestCode == 6 || requestCode == 7)) {
            val protocol = if (requestCode == 6) "vkontakte_fs" else "odnoklassniki_fs"
            val args = Bundle()
            args.putString("ARG_PROTOCOL", protocol)
            // The default Int.MAX_VALUE puts no practical cap on the selection.
            args.putInt("ARG_AMOUNT_LIMIT", getMaxSelectionCount())
            val fragment = FilesSelectFragment()
            fragment.arguments = args
            val fragmentManager = transitionManager
            val activity = requireActivity()
            fragmentManager.openFragment(activity, fragment)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler drops empty results, so onSelectFiles only receives non-empty lists from
        // this route.
        setFragmentResultListener("KEY_FILES_SELECT") { key: String, value: Bundle ->
            SelectionResultHandler(0, this).invoke(key, value)
        }
    }
}
