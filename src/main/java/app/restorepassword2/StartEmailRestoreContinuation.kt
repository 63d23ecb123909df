/*
 * Starts email-based password restore as a coroutine body with two steps. Step 0 sets isLoading
 * and sends the code to the requested email. Step 1 takes the repository's reply after a
 * suspension. A success hands the new session to the view model. A failure sets either a not-found
 * error or a server text in the state, and turns loading off.
 */
package app.restorepassword2

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEffect
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2
import ru.dalmenix.search2.repositories.RestorePasswordRepository

/**
 * Запуск восстановления по email: [sendEmailCode], при успехе [applyEmailRestoreSession].
 */
private class StartEmailRestoreContinuation(
    val viewModel: RestorePasswordViewModel2,
    val request: RestorePasswordRepository.EmailRestoreRequest,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * Holds the step to resume at: 0 on start, 1 once sendEmailCode has been called. Any other
     * value throws.
     */
    var label: Int = 0

    /**
     * Makes a fresh body for each launch, keeping the view model and request. The scope argument
     * is not kept.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = StartEmailRestoreContinuation(viewModel, request, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>?): Any? =
        (create(scope, completion!!) as StartEmailRestoreContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val value: Any? = when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // Unlike the resend path, existing email errors are not cleared here. They stay
                // until a failure below overwrites them.
                viewModel.mutableState.update { j ->
                    j.copy(
                        isLoading = true,
                    )
                }
                // label is set first, so that a suspended sendEmailCode resumes into branch 1
                // rather than repeating the request.
                label = 1
                val result2 = viewModel.repository.sendEmailCode(request.email, this)
                if (result2 === suspended) {
                    return suspended
                }
                result2
            }

            1 -> {
                // Rethrows an exception that sendEmailCode delivered as a failed Result.
                ResultKt.throwOnFailure(result)
                result
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        when (value) {
            is RestorePasswordRepository.RequestResult.Success -> {
                viewModel.applyEmailRestoreSession(value.session)
            }

            is RestorePasswordRepository.RequestResult.Failure -> {
                // Only the Failure path resets isLoading in this method.
                val error = value.error
                // Error code 102 maps to the NotFound email error. Any server text is dropped, so
                // only the typed error is shown.
                if (error.hasError(102)) {
                    viewModel.mutableState.update { j ->
                        j.copy(
                            emailError = RestorePasswordRepository.ErrorType.NotFound,
                            emailServerErrorText = null,
                            isLoading = false,
                        )
                    }
                } else {
                    // text is null whenever hasDisplayableText is false, even if getFirstErrorText
                    // would return something. For example, an error with no displayable text
                    // leaves emailError and emailServerErrorText both null, sets isLoading to
                    // false and emits no effect.
                    val text = error.getFirstErrorText().takeIf { error.hasDisplayableText() }
                    viewModel.mutableState.update { j ->
                        j.copy(
                            emailError = null,
                            emailServerErrorText = text,
                            isLoading = false,
                        )
                    }
                    // The OpenTaborError effect is emitted only after the state already holds the
                    // same text, and only when there is text to show.
                    if (text != null) {
                        viewModel.emitEffect(RestorePasswordEffect.OpenTaborError(error))
                    }
                }
            }
        }
        return Unit
    }
}
