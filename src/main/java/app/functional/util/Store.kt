package app.functional.util

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A list that Compose observes: composition that reads it is redrawn when items are added,
 * removed or replaced.
 */
typealias Store<T> = SnapshotStateList<T>
