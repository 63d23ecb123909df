package app.history

import app.functional.util.v_2

/**
 * A history buffer that stores undo and redo operations of a type [T].
 *
 * @property capacity the maximum number of undo and redo operations the history
 *   can hold.
 */
class UndoRedoHistory<T>
constructor(
    val capacity: Int = 100,
    undoStack: List<T> = emptyList(),
    redoStack: List<T> = emptyList(),
) {

    val undoStack: v_2<T>
    val redoStack: v_2<T>

    init {
        // Zero is accepted; only a negative capacity throws.
        require(capacity >= 0) { "Capacity must be a positive integer" }
        // Both stacks together must fit. For example, capacity 100 with 60 undo and 50 redo
        // throws.
        require(undoStack.size + redoStack.size <= capacity) { "Initial list of undo and redo operations have a size greater than the given capacity." }

        // Elements are copied into new stacks, so the caller's lists stay separate from the
        // history.
        this.undoStack = v_2<T>().apply { addAll(undoStack) }
        this.redoStack = v_2<T>().apply { addAll(redoStack) }
    }
}
