package app.util

/**
 * Builds the small lists the code hands to commands, repositories and views.
 * [of] gives a new [ArrayList] (callers may need the mutable type); the others give read-only lists.
 */
object ListFactory {

    @JvmStatic
    fun <T> of(vararg elements: T): ArrayList<T> = arrayListOf(*elements)

    /** The elements of [elements], in order, in a new [ArrayList]. */
    @JvmStatic
    @JvmName("ofArray")
    fun <T> of(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> list(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> create(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)

    /** Thrown by loops that count list indices in an Int once the count passes Int.MAX_VALUE. */
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
