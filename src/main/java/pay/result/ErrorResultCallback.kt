/*
 * Posts an ErrorResultTask holding the HTTP error and the image callback to the gateway's event
 * bus.
 */
package pay.result

import dialogs.HttpError
import image.ImageCallback

class ErrorResultCallback(
    private val owner: PaymentGateway,
    private val callback: ImageCallback
) : (HttpError) -> Unit {

    override fun invoke(error: HttpError) {
        owner.eventBus.post(ErrorResultTask(callback, error))
    }
}
