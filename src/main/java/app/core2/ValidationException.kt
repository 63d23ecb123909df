/*
 * Thrown with a fixed message, exposing the PaymentStatus result to callers.
 */
package app.core2

import app.checkout.PaymentStatus

class ValidationException(val validationResult: PaymentStatus) : AppException(message = "Validation failed")
