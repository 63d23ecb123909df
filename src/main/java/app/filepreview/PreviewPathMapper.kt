/*
 * Maps a directory list item to its directory's path.
 */
package app.filepreview

import app.vo.DirItemVO
import org.quanotro.u_file_system.UPath

class PreviewPathMapper : (DirItemVO) -> UPath {
    override fun invoke(item: DirItemVO): UPath {
        return item.directory.path
    }
}
