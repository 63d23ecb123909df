/*
 * Holds one mutable Int count as a data class, so equality compares it.
 */
package app.delta

data class DeltaCounter(var count: Int)
