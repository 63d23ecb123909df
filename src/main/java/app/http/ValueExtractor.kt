/*
 * A function that maps any value through CenterAlignment.extractValue, shared as one instance.
 */
package app.http

class ValueExtractor : (Any?) -> Any? {

    override fun invoke(e: Any?): Any? = CenterAlignment.extractValue(e)

    companion object {
        val instance: ValueExtractor = ValueExtractor()
    }
}
