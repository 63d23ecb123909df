/*
 * Starts the background build of VIP offers, then forwards every value of the repository's
 * subscriptions flow to the given collector. Label 0 launches BuildVipSubscriptionsContinuation in
 * the scope passed to create and starts emitAll. Label 1 is the resume after emitAll returns.
 * originalFlow holds that scope only until the launch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.Subscription

internal class CollectVipSubscriptionsContinuation(
        private val flowCollector: FlowCollector<List<Subscription>>,
        private val repo: CloudsBillingRepository,
        continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    private var originalFlow: CoroutineScope? = null
    private var label: Int = 0
    override fun create(scope: Any?, completion: Continuation<*>): Continuation<Unit> {
        val v = CollectVipSubscriptionsContinuation(flowCollector, repo, completion as Continuation<Any?>?)
        // The scope argument must be a CoroutineScope, or the cast throws; it is stored so
        // invokeSuspend can launch in it.
        v.originalFlow = scope as CoroutineScope
        return v as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as CollectVipSubscriptionsContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // loads the subscriptions in the background while the state flow is being emitted
                originalFlow!!.launch(block = BuildVipSubscriptionsContinuation(repo, null) as suspend CoroutineScope.() -> Unit)
                val subscriptionsFlow = repo.subscriptionsFlow
                // The scope is cleared once used, so this continuation no longer holds it while
                // emitAll runs.
                originalFlow = null
                // Label is set before emitAll so that a resume after a suspension goes to the
                // label 1 branch.
                label = 1
                val emitting: suspend () -> Unit = { flowCollector.emitAll(subscriptionsFlow) }
                if (emitting.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows a failure from emitAll; otherwise the lambda completes with Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
