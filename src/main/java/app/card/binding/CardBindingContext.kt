/*
 * Carries the shared inputs and mutable polling state of one card binding flow; the binding steps
 * take their clients from it and check isCancelled before sending a request.
 */
package app.card.binding

import app.http.JsonSerializer
import app.http.ValueHolder
import app.payment.polling.PollingState
import payment.ServiceHolder
import payment2.Timestamp
import payment2.TokenHolder
import ru.dalmenix.search2.repositories.ProtoUtils

class CardBindingContext(
    val api: TokenHolder,
    val clientId: String,
    val sessionStore: JsonSerializer,
    val serializer: ComplaintRequestCallback,
    val verifier: ValueHolder,
    val jsonBridge: ServiceHolder,
    val timeoutSeconds: Int
) {
    val cache = Timestamp(ProtoUtils.toInt64(1000))
    var pollingState: PollingState? = null

    /**
     * A null pollingState counts as not cancelled.
     */
    val isCancelled: Boolean get() = pollingState?.cancelled == true
}
