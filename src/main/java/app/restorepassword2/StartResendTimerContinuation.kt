/*
 * Runs a countdown loop as a coroutine body. It publishes the repository's remaining seconds into
 * resendTimer about once a second and stops once the value reaches zero or below, or when the
 * scope is no longer active. The scope is saved at creation so the loop can check isActive after
 * each resume. Branches 0 and 1 run the same loop, and they differ only in being entered on start
 * or after a delay.
 */
package app.restorepassword2

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2

/**
 * Фоновый цикл обратного отсчёта до повторной отправки кода; обновляет [RestorePasswordUiState.resendTimer].
 */
private class StartResendTimerContinuation(
    val viewModel: RestorePasswordViewModel2,
    val lastSentAt: Long?,
    val attemptCount: Int,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * Holds the step to resume at: 0 on start, 1 after a delay. Any other value throws.
     */
    var label: Int = 0
    /**
     * Set only by create. Both branches assert it is non-null before looping.
     */
    var scope: CoroutineScope? = null

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        // The new instance keeps lastSentAt, which may be null, and attemptCount unchanged, so
        // each pass asks remainingSeconds with the same inputs.
        val timer = StartResendTimerContinuation(
            viewModel,
            lastSentAt,
            attemptCount,
            completion as Continuation<Any?>,
        )
        timer.scope = value as CoroutineScope
        return timer
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>?): Any? =
        (create(scope, completion!!) as StartResendTimerContinuation).invokeSuspend(Unit)

    /**
     * The loop ends by returning Unit and does not set label to a finished state.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // The isActive check runs before each state update, so a cancelled scope writes
                // nothing more.
                val coroutineScope = scope!!
                while (true) {
                    if (!coroutineScope.isActive) {
                        return Unit
                    }
                    // Seconds are worked out again from lastSentAt on every pass instead of being
                    // counted down locally. A delay that runs late therefore does not make the
                    // timer drift.
                    val seconds = this.viewModel.repository.remainingSeconds(this.lastSentAt, this.attemptCount)
                    // The value is published before the stop check, so a final 0 or a negative
                    // value still reaches the state.
                    viewModel.mutableState.update { j ->
                        j.copy(
                            resendTimer = seconds
                        )
                    }
                    // For example, if remainingSeconds returns 2, 1 and 0 on successive passes,
                    // resendTimer takes those values and the loop returns after writing 0.
                    if (seconds <= 0) {
                        return Unit
                    }
                    // label becomes 1 before delay, so the resume enters branch 1.
                    this.label = 1
                    // If delay finishes without suspending, the loop simply runs again in this
                    // call.
                    if (DelayKt.delay(1000L, this) === suspended) {
                        return suspended
                    }
                }
            }

            1 -> {
                // Rethrows a failure delivered by delay, such as a cancellation, instead of
                // running another pass.
                ResultKt.throwOnFailure(result)
                val coroutineScope = scope!!
                while (true) {
                    if (!coroutineScope.isActive) {
                        return Unit
                    }
                    val seconds = this.viewModel.repository.remainingSeconds(this.lastSentAt, this.attemptCount)
                    viewModel.mutableState.update { j ->
                        j.copy(
                            resendTimer = seconds
                        )
                    }
                    if (seconds <= 0) {
                        return Unit
                    }
                    this.label = 1
                    if (DelayKt.delay(1000L, this) === suspended) {
                        return suspended
                    }
                }
            }

            else ->
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
