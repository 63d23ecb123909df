/*
 * Resumes a suspended coroutine when a Play services Task completes: a failure resumes with the
 * task's exception, a cancellation cancels the continuation, and a success resumes with the task's
 * result.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskCompletionListener(private val continuation: CancellableContinuation<Any?>) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked first because reading the result of a failed task throws.
        task.exception?.let {
            continuation.resumeWithException(it)
            return
        }
        if (task.isCanceled) {
            continuation.cancel()
            return
        }
        continuation.resume(task.result)
    }
}
