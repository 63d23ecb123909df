/*
 * Delay, in milliseconds, between PollingLoop rounds.
 */
package app.payment.polling

class PollInterval(
    val millis: Long
)
