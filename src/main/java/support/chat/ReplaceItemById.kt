/*
 * Swaps one file attachment in a list for an updated copy, matched by equal uFile values.
 */
package support.chat

import app.vo.FileAttach

internal class ReplaceItemById(private val item: FileAttach.FileAttachUFile) :
    ((List<FileAttach.FileAttachUFile>) -> List<FileAttach.FileAttachUFile>?) {

    override fun invoke(list: List<FileAttach.FileAttachUFile>): List<FileAttach.FileAttachUFile>? {
        val index = list.indexOfFirst { fileAttach -> fileAttach.uFile == item.uFile }

        // Null tells the caller that nothing matched. Only the first match is replaced, and the
        // input list is left unchanged.
        if (index == -1) return null

        val newList = list.toMutableList()
        newList[index] = item
        return newList.toList()
    }

}
