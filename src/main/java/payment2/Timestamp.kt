/*
 * Holds a timestamp as a count of milliseconds.
 */
package payment2

class Timestamp(
    val timestampMillis: Long,
)
