/*
 * When run, wraps the converted HTTP error in a failed Result of BrandImage and passes it to the
 * image callback.
 */
package pay.result

import app.checkout.BrandImage
import dialogs.HttpError
import app.util.ErrorHelper
import image.ImageCallback

class ErrorResultTask(
    private val callback: ImageCallback,
    private val error: HttpError
) : () -> Unit {
    override fun invoke() {
        val result = Result.failure<BrandImage>(ErrorHelper.toThrowable(error))
        callback(result)
    }
}
