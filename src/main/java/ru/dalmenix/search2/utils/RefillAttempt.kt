package ru.dalmenix.search2.utils

/**
 * One coin refill the user started, kept (through Gson) until its outcome is reported. accepted
 * marks a payment the store took, reported an outcome already sent, superseded an attempt that a
 * newer one of the same method replaced.
 */
data class RefillAttempt(
    val id: String,
    val user: Long,
    val source: String,
    val session: String,
    val method: String,
    val coins: Int,
    val reference: String,
    var accepted: Boolean = false,
    var reported: Boolean = false,
    var superseded: Boolean = false,
)
