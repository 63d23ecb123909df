/*
 * Rejection used when polling finds its cancellation flag set.
 */
package app.payment.polling

import app.http.MessageException

class PollingCancelledException(
    message: String,
    cause: Throwable?
) : MessageException(message, cause)
