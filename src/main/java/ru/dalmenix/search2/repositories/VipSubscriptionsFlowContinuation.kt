/*
 * Acts as the body of a flow of VIP subscription lists, where the collector is the receiver passed
 * to create. The body runs CollectVipSubscriptionsContinuation inside coroutineScope, so the
 * background build launched there is a child of that scope. As a result, this body ends only after
 * both emitAll and the build end, and a failure in either cancels the other. Label 0 starts the
 * scoped block, and label 1 is the resume when it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.Subscription

internal class VipSubscriptionsFlowContinuation(private val repository: CloudsBillingRepository, continuation: Continuation<Any?>?): SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    private var collector: Any? = null
    private var label: Int = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val v = VipSubscriptionsFlowContinuation(repository, completion as Continuation<Any?>?)
        // The receiver is stored untyped and cast to a FlowCollector of subscription lists in
        // invokeSuspend.
        v.collector = value
        return v as Continuation<Unit>
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? =
        (create(receiver, completion as Continuation<*>) as VipSubscriptionsFlowContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val collector = this.collector as FlowCollector<List<Subscription>>
                val block = CollectVipSubscriptionsContinuation(collector, repository, null)
                // The collector is cleared after being handed to the block, so this continuation
                // no longer holds it.
                this.collector = null
                // Label is set before starting so that a later resume goes to label 1.
                label = 1
                // runs the block inside coroutineScope and resumes this continuation once it completes
                val scoped: suspend () -> Unit = { coroutineScope(block as suspend CoroutineScope.() -> Unit) }
                if (scoped.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows a failure from the scoped block, such as one from emitAll or from the
            // launched build.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
