/*
 * Poll outcomes: RETRY schedules another round, and DONE ends the loop.
 */
package app.payment.polling

enum class PollStatus(val code: String) {

    RETRY("retry"),
    DONE("done");

    override fun toString(): String = code
}
