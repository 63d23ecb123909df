package ru.dalmenix.search2.utils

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
