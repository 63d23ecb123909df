/*
 * Body of a flow builder. It asks the server for saved cards, stores them as a list in the
 * repository's cardsFlow, and then emits everything from cardsFlow to the collector. create stores
 * the flow collector on a new instance. label drives the resumption: 0 starts the request, 1
 * resumes after the request, and 2 resumes after emitAll ends. command and collector are kept in
 * fields across the first suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import app.links.requestSuspend
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.dalmenix.search2.client.commands.GetQuasaViaCardsCommand

class SavedCardsFlowLambda(
        val repository: CloudsBillingRepository,
        completion: Continuation<Any?>?
): SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
    /**
     * Keeps the request object across the first suspension, so its cards can be read after
     * resuming at label 1.
     */
    var command: GetQuasaViaCardsCommand? = null

    var label: Int = 0
    /**
     * The collector that create receives; it is read back at the top of every resumption.
     */
    var collector: Any? = null
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>  {
        val block: SavedCardsFlowLambda = SavedCardsFlowLambda(repository, completion as Continuation<Any?>)
        block.collector = value
        return block as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any?  {
        return (create(p1, p2 as Continuation<*>) as SavedCardsFlowLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any?  {
        val repo: CloudsBillingRepository = repository
        val cardsFlow = repo.cardsFlow
        // Because this is read from the field on each entry, a resumption at label 1 gets back the
        // collector saved before the request.
        val flowCollector = collector as FlowCollector<Any?>?
        val cardsCommand: GetQuasaViaCardsCommand
        // Each call that suspends returns COROUTINE_SUSPENDED and later re-enters here with the
        // next label. Any other label means the object was resumed without having been invoked.
        when (label) {
            0 -> {
                result.getOrThrow()
                cardsCommand = GetQuasaViaCardsCommand()
                val client = repo.client
                // Both fields and the label are set before the request, so a resumption at label 1
                // finds them.
                collector = flowCollector
                command = cardsCommand
                label = 1
                // Step 1: load the saved cards from the server
                if ((suspend { client.requestSuspend(repo, cardsCommand) })
                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                cardsCommand = command!!
                // A failed request is rethrown here, so cardsFlow is not updated and nothing is
                // emitted.
                result.getOrThrow()
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Replaces the previous cards value with a list copy of the command's cards.
        cardsFlow.value = cardsCommand.cards.toList()
        // The fields are cleared before the second suspension; only the local flowCollector is
        // still needed.
        collector = null
        command = null
        label = 2
        // Step 2: forward the cards state to the collector
        if ((suspend { flowCollector!!.emitAll(cardsFlow) })
                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // Reached only when emitAll ends without suspending.
        return Unit
    }
}
