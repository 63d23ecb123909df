/*
 * Abstract base whose subclasses each supply one read-only state value.
 */
package app.core

abstract class StateHolder {
    abstract val state: b0.b_2
}
