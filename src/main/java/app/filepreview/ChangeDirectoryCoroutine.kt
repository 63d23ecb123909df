/*
 * Reloads one directory's files: it raises _sheetVisible, waits on filesSystem.requestFileList
 * through a FriendsListLoader, appends the returned items to previewResults, passes a
 * TaborErrorException's message to showError, then lowers the flag.
 */
package app.filepreview

import app.vo.FileItemVO
import features.friends.FriendsListLoader
import kotlin.coroutines.suspendCoroutine
import ru.dalmenix.search2.TaborErrorException
import org.quanotro.u_file_system.UDirectory

suspend fun FilePreviewViewModel.changeDirectory(directory: UDirectory) {
    val list = previewResults
    val files = list2

    _sheetVisible.value = true

    // Both lists are emptied before the request, so a failed load leaves them empty.
    list.clear()
    files.clear()
    try {
        val content = suspendCoroutine<List<FileItemVO>> { continuation ->
            filesSystem.requestFileList(directory.path,  FriendsListLoader(continuation, viewModel = this))
        }

        if (content.isNotEmpty()) {
            list.addAll(content)
        }

    } catch (e: TaborErrorException) {
        showError(e.message)
    }

    _sheetVisible.value = false
}
