/*
 * Maps a list index to the path of the file item at that index, using ItemPathFunction.
 */
package app.filepreview

import app.vo.FileItemVO

class ListItemMapper(
    private val mapper: ItemPathFunction,
    items: e2.v_2<FileItemVO>,
) : Function1<Int, Any> {
    private val items: List<FileItemVO> = items

    override operator fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
