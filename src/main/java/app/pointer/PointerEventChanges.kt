package app.pointer

import android.view.MotionEvent

/**
 * A non-empty set of [changes] together with a pointer type and the [MotionEvent] they came with.
 */
class PointerEventChanges(
    val changes: ArrayList<IndirectPointerInputChange>,
    val pointerType: Int,
    val event: MotionEvent,
) {
    init {
        // An empty list throws IllegalArgumentException, so consumers can always read the first
        // change.
        require(changes.isNotEmpty()) { "changes cannot be empty" }
    }
}
