/*
 * Models the stages of a remote load, and each stage exposes the last RemoteResult. None and
 * Completed report success, InProgress carries over the prior result and Failed reports the
 * failure.
 */
package ru.dalmenix.search2.utils

sealed class LoadingState {
    abstract val lastResult: RemoteResult<Unit>?

    data object None : LoadingState() {
        override val lastResult = RemoteResult.Data(Unit)
    }

    /**
     * lastResult may be null when no earlier load has finished, so readers of InProgress must
     * handle null.
     */
    data class InProgress(override val lastResult: RemoteResult<Unit>?) : LoadingState()

    data object Completed : LoadingState() {
        override val lastResult = RemoteResult.Data(Unit)
    }

    data class Failed(private val result: RemoteResult.Fail) : LoadingState() {
        override val lastResult = result
    }
}
