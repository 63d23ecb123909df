/*
 * Declares a covariant read-only set whose add and selectBy each return a PersistentLinkedSet,
 * with @UnsafeVariance letting E appear in those signatures.
 */
package app.collections2

import androidx.compose.runtime.Matchers
import app.collections.persistent.PersistentLinkedSet

interface MutableItemSet<out E> : Set<E> {
    fun selectBy(selector: Matchers.MatchAction): PersistentLinkedSet<@UnsafeVariance E>
    fun add(element: @UnsafeVariance E): PersistentLinkedSet<@UnsafeVariance E>
}
