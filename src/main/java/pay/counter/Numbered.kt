/*
 * Declares a contract for any type that exposes an integer number.
 */
package pay.counter

interface Numbered {
	val number: Int
}
