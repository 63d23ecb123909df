/*
 * Pairs a file name with its raw bytes. equals and hashCode are overridden because a data class
 * compares ByteArray by identity, so here the bytes are compared by content.
 */
package ru.dalmenix.search2.data

data class UploadImage(val name: String, val data: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadImage

        if (name != other.name) return false
        // contentEquals matches contentHashCode below, so equal images also hash equally.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
