/*
 * Turns picked files into loading attachments, skips duplicates and keeps within a four-file
 * limit.
 */
package support.chat

import app.vo.FileAttach
import org.quanotro.u_file_system.UFile

internal class MergeFilesFunction(private val files: List<UFile>) : (List<FileAttach.FileAttachUFile>, Int) -> List<FileAttach.FileAttachUFile> {
    override fun invoke(current: List<FileAttach.FileAttachUFile>, used: Int): List<FileAttach.FileAttachUFile> {
        val updated = files.map { FileAttach.FileAttachUFile(it, loading = true) }.filterNot {
            val uFile = it.uFile
            current.any { attach -> attach.uFile == uFile }
        }
        // At most 4 files in total
        return updated.takeLast((4 - (current.size + used)).coerceAtLeast(0))
    }
}
