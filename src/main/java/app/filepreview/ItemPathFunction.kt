/*
 * Returns the path of the UFile that a file item wraps.
 */
package app.filepreview

import app.vo.FileItemVO
import org.quanotro.u_file_system.UPath

class ItemPathFunction: Function1<FileItemVO, UPath> {
    override operator fun invoke(item: FileItemVO): UPath {
        return item.uFile.path
    }
}
