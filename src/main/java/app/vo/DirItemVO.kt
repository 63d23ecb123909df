/*
 * Wraps a single directory as an item whose equality, hash and text all come from that directory's
 * own equals, hashCode and toString.
 */
package app.vo

import org.quanotro.u_file_system.UDirectory

class DirItemVO(
    val uDir: UDirectory,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirItemVO) return false

        if (uDir != other.uDir) return false

        return true
    }

    override fun hashCode(): Int {
        return uDir.hashCode()
    }

    override fun toString(): String = "DirItemVO(uDir=$uDir)"
}
