/*
 * Posts a kind-0 StateAction for the action through the gateway's eventBus, ignoring the entry.
 */
package pay.result

import actions.ActionContext
import payment2.SimpleEntry

class CompletionCallback(val client: PaymentGateway, val action: ActionContext) : Function1<SimpleEntry, Unit> {
    override fun invoke(entry: SimpleEntry) {
        client.eventBus.post(StateAction(0, action))
    }
}
