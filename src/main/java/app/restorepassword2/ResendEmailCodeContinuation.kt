/*
 * Runs one resend of the email code as a coroutine body with two steps. Step 0 marks the state as
 * loading, clears codeError and asks the repository to send the code. Step 1 receives the reply
 * after a suspension. Both steps then hand the reply to the view model: a success replaces the
 * email session and a failure becomes a code error.
 */
package app.restorepassword2

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2
import ru.dalmenix.search2.repositories.RestorePasswordRepository

/**
 * Повторная отправка кода на email.
 */
private class ResendEmailCodeContinuation(
    val viewModel: RestorePasswordViewModel2,
    val session: RestorePasswordRepository.EmailRestoreSession,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * Holds the step to resume at. It is 0 before the first run and 1 after the send call has
     * started. Any other value throws.
     */
    var label: Int = 0

    /**
     * Makes a fresh body for a new launch that keeps the same view model and session. The scope
     * value is not kept.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = ResendEmailCodeContinuation(viewModel, session, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>?): Any? =
        (create(scope, completion!!) as ResendEmailCodeContinuation).invokeSuspend(Unit)

    /**
     * Here result is either Unit from invoke or the repository's reply when the coroutine resumes
     * after suspending.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val value: Any? = when (label) {
            0 -> {
                // If the coroutine was started with a failed Result, the exception is rethrown
                // here.
                ResultKt.throwOnFailure(result)
                // Clearing codeError before the request means a new error shown later belongs to
                // this attempt.
                viewModel.mutableState.update { j ->
                    j.copy(
                        isLoading = true,
                        codeError = null,
                    )
                }
                // label is set before the call. If sendEmailCode suspends, the next resume lands
                // in branch 1 instead of sending again.
                label = 1
                val result2 = viewModel.repository.sendEmailCode(session.email, this)
                if (result2 === suspended) {
                    return suspended
                }
                result2
            }

            1 -> {
                // An exception thrown by sendEmailCode arrives here as a failed Result and is
                // rethrown.
                ResultKt.throwOnFailure(result)
                result
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Replies that are neither Success nor Failure are ignored. isLoading is not reset in this
        // method.
        when (value) {
            is RestorePasswordRepository.RequestResult.Success -> viewModel.applyEmailRestoreSession(value.session)
            is RestorePasswordRepository.RequestResult.Failure -> viewModel.setCodeError(value.error)
        }
        return Unit
    }
}
