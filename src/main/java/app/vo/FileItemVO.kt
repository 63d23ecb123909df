/*
 * Wraps a file together with a Compose integer state that starts at 0; Compose code that reads
 * number.value is recomposed when that value changes.
 */
package app.vo

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import org.quanotro.u_file_system.UFile

class FileItemVO(val uFile: UFile) {
    val number: MutableIntState = mutableIntStateOf(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileItemVO) return false

        if (uFile != other.uFile) return false
        // Compares the state holder objects through MutableIntState's own equals, not by reading
        // their current int values.
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uFile.hashCode()
        // Hashes the state holder object, not the int it currently holds.
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileItemVO(uFile=$uFile, number=$number)"
    }
}
