package app.filepreview

import org.quanotro.u_file_system.UFile

// Orders files from newest to oldest.
class FileTimeStampComparator: Comparator<UFile> {
    override fun compare(p0: UFile, p1: UFile): Int {
        // The arguments are swapped to reverse the order. Equal timestamps give 0.
        return compareValues(p1.timeStamp, p0.timeStamp)
    }
}
