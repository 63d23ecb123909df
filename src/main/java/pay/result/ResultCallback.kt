/*
 * Posts each error response, paired with the image callback, to the gateway's event bus as a
 * ResultTask.
 */
package pay.result

import image.ImageCallback
import payment2.ErrorResponse

class ResultCallback(
    private val owner: PaymentGateway,
    private val callback: ImageCallback
) : (ErrorResponse) -> Unit {

    override fun invoke(response: ErrorResponse) {
        owner.eventBus.post(ResultTask(callback, response))
    }
}
