package app.http

// Метка времени
class Timestamp {
    /**
     * Set once at construction, in milliseconds since the epoch, and never updated.
     */
    val timeMillis: Long = System.currentTimeMillis()
}
