/*
 * Wraps a byte array and hands back the same array instance, uncopied.
 */
package app.http

class ByteData(
    private val bytes: ByteArray,
) {
    public fun getBytes(): ByteArray = bytes
}
