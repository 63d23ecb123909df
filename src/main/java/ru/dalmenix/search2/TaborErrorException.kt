/*
 * Wraps a possibly null TaborError as an exception whose message is the error's first text, or a
 * fixed fallback when the error is null.
 */
package ru.dalmenix.search2

import ru.dalmenix.search2.client.api.TaborError

class TaborErrorException(
    val error: TaborError?
) : Exception() {
    override val message: String
        get() = error?.firstErrorText ?: "Error is null"
}
