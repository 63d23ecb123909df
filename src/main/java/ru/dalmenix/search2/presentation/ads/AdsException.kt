/*
 * Holds a numeric code, a message and details for an ads failure.
 */
package ru.dalmenix.search2.presentation.ads

class AdsException(
    val code: Int,
    override val message: String,
    val details: String
): Exception(message)
