package ru.dalmenix.search2.utils

/**
 * Outcome of a request to the server: Data carries the value, Fail the error details (free text
 * that callers may split themselves).
 */
sealed class RemoteResult<out T> {
    data class Data<out T>(val data: T) : RemoteResult<T>()

    data class Fail(val details: String?) : RemoteResult<Nothing>()

    companion object {
        /** A failure for a response that could not be used; details describe why. */
        fun invalidResult(details: String?): Fail = Fail(details)
    }
}

fun <T, R> RemoteResult<T>.fold(
    dataBranch: (T) -> R,
    failBranch: (RemoteResult.Fail) -> R
): R {
    // Collapses both outcomes into one value of type R.
    return when (this) {
        is RemoteResult.Data<T> -> dataBranch(this.data)
        is RemoteResult.Fail -> failBranch(this)
    }
}

fun <T, R> RemoteResult<T>.mapData(
    dataBranch: (RemoteResult.Data<T>) -> RemoteResult<R>
): RemoteResult<R> {
    // Fail passes through unchanged, so chained mapData calls stop at the first failure.
    return when (this) {
        is RemoteResult.Data<T> -> dataBranch(this)
        is RemoteResult.Fail -> this
    }
}

fun <R> RemoteResult<R>.mapFail(
    failBranch: (RemoteResult.Fail) -> RemoteResult<R>
): RemoteResult<R> {
    // Data is left untouched; only failures reach failBranch.
    return when (this) {
        is RemoteResult.Data<R> -> this
        is RemoteResult.Fail -> failBranch(this)
    }
}
