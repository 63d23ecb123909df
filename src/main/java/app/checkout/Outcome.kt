/*
 * Outcome is a result that either holds nothing or wraps a payment Status.
 */
package app.checkout

sealed interface Outcome {
    class EmptyOutcome : Outcome
    class StatusOutcome(val status: Status) : Outcome
}
