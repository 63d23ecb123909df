/*
 * Completes a suspended directory-list request: a failure resumes with a TaborErrorException
 * holding the file_system_activity_directory_list_empty string and drops the error text, and a
 * success wraps each UDirectory in a DirItemVO.
 */
package app.filepreview

import app.vo.DirItemVO
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import mint.dating.R
import ru.dalmenix.search2.TaborErrorException
import org.quanotro.u_file_system.UCallback
import org.quanotro.u_file_system.UDirectory

class DirectoryListCallback(
    private val continuation: Continuation<List<DirItemVO>>,
    private val viewModel: FilePreviewViewModel,
) : UCallback {
    override fun onFailure(error: String) {
        val resId = R.string.file_system_activity_directory_list_empty
        val context = viewModel.requireAppContext()

        continuation.resumeWithException(TaborErrorException(context.getString(resId)))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(o: Any) {
        // Only the List type is checked here; an element that is not a UDirectory throws inside
        // the map below.
        o as List<UDirectory>
        val content: List<DirItemVO> = o.map { DirItemVO(it) }

        continuation.resume(content)
    }
}
