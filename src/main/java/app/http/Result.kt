/*
 * Holds either a value or an error. Call getValue only when there is no error, since the box is
 * then null and !! throws.
 */
package app.http

class Result<T>(
    value: T?,
    error: MessageException?,
) {
    private val box: ValueHolder<T?>? = if (error == null) ValueHolder(value) else null
    val error: MessageException? = error

    fun hasError(): Boolean = error != null

    fun getValue(): T? = box!!.value

    /**
     * An error passes through unchanged, and function is never called for it.
     */
    fun <U> flatMap(function: (T?) -> Result<U>): Result<U> =
        if (error == null) function(getValue()) else Result(null, error)
}
