package app.ads

import android.os.Bundle
import app.theme.AppThemes
import app.ui2.RegistrationMainContent
import registration2.RegistrationMainFragment
import org.quanotro.u_file_system.UFile

/**
 * Shared two-argument callback. Kind 0 handles the selected-files fragment result,
 * any other kind renders the registration screen content inside the app theme.
 */
internal class SelectionResultHandler(
    private val kind: Int,
    private val target: Any
) : (Any, Any) -> Any {

    override fun invoke(key: Any, value: Any): Any {
        when (kind) {
            0 -> {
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
            else -> {
                // Any non-zero kind needs target to be a RegistrationMainFragment; key and value
                // are ignored.
                AppThemes.ApplyAppTheme { RegistrationMainContent(target as RegistrationMainFragment) }
                return Unit
            }
        }
    }
}
