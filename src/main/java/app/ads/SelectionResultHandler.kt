package app.ads

import android.os.Bundle
import org.quanotro.u_file_system.UFile

/**
 * Two-argument callback for the selected-files fragment result; target is the
 * [FilePickerFragment] that asked for the files.
 */
internal class SelectionResultHandler(
    private val kind: Int,
    private val target: Any
) : (Any, Any) -> Any {

    override fun invoke(key: Any, value: Any): Any {
        val bundle = value as Bundle
        // Only UFile elements are kept. If the entry is missing, the cast fails, and an
        // empty list never reaches onSelectFiles.
        val files = (bundle.getSerializable("RESULT_FILES") as List<*>)
            .filterIsInstance<UFile>()
        if (files.isNotEmpty()) {
            (target as FilePickerFragment).onSelectFiles(files)
        }
        return Unit
    }
}
