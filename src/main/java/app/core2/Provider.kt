/*
 * Generic supplier interface, invoked like a function to produce a T.
 */
package app.core2

interface Provider<T> {

    operator fun invoke(): T
}
