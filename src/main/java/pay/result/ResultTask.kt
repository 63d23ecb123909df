/*
 * When run, builds a UriBrandImage from the error response and passes it to the image callback as
 * a successful Result.
 */
package pay.result

import android.net.Uri
import app.checkout.BrandImage
import image.ImageCallback
import payment2.ErrorResponse

class ResultTask(
    private val callback: ImageCallback,
    private val response: ErrorResponse
) : () -> Unit {

    override fun invoke() {
        // A null errorCode or link leaves the matching image URI null; otherwise the string is
        // parsed with Uri.parse.
        val result = BrandImage.UriBrandImage(
            title = response.title,
            subtitle = response.`object`,
            lightImageUri = response.errorCode?.let(Uri::parse),
            darkImageUri = response.link?.let(Uri::parse)
        )
        callback(Result.success(result))
    }
}
