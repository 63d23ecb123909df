package app.filepreview

import org.quanotro.u_file_system.UFile

// Orders files from newest to oldest.
class FileTimeStampComparator: Comparator<UFile> {
    override fun compare(first: UFile, second: UFile): Int {
        // The arguments are swapped to reverse the order. Equal timestamps give 0.
        return compareValues(second.timeStamp, first.timeStamp)
    }
}
