package dq

/**
 * Marker symbols shared by the flow internals.
 */
object v_2 {
    /**
     * Each marker is created once here and shared, so callers can compare by reference.
     */
    val c: eq.v_2 = eq.v_2(0, "DONE")

    val a: eq.v_2 = eq.v_2(0, "NULL")

    val b: eq.v_2 = eq.v_2(0, "UNINITIALIZED")
}
