/*
 * Reloads the directory list into list and opens the first entry's directory; an empty result
 * leaves directory null and loads no files.
 */
package app.filepreview

import androidx.lifecycle.viewModelScope
import app.vo.DirItemVO
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import ru.dalmenix.search2.TaborErrorException

suspend fun FilePreviewViewModel.checkParams() {
    // Read before the local list below shadows the property of that name.
    val sheets = list
    val list = previewResults
    val files = list2

    _sheetVisible.value = true
    list.clear()
    files.clear()
    sheets.clear()
    directory = null

    try {
        val content = suspendCoroutine<List<DirItemVO>> { continuation ->
            filesSystem.requestDirectoryList(DirectoryListCallback(continuation, viewModel = this))
        }

        if (content.isNotEmpty()) {
            sheets.addAll(content)
            val root = content.first().directory

            directory = root

            // Launched and not awaited, so this function goes on to lower _sheetVisible while the
            // file load may still be running.
            viewModelScope.launch {
                changeDirectory(root)
            }
        }

    } catch (e: TaborErrorException) {
        showError(e.message)
    }

    _sheetVisible.value = false
}
