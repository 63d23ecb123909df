/*
 * Reads the item at an index and returns null for it in every case.
 */
package app.filepreview

import app.vo.FileItemVO

class ListItemNullProvider(
    items: e2.v_2<FileItemVO>,
) : Function1<Int, Any?> {
    private val items: List<FileItemVO> = items

    override operator fun invoke(index: Int): Any? = items[index]?.let { null }
}
