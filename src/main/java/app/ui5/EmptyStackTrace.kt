/*
 * Holds one shared zero-length `StackTraceElement` array for reuse.
 */
package app.ui5

object EmptyStackTrace {
    @JvmField
    val emptyStackTrace = arrayOf<StackTraceElement>()
}
