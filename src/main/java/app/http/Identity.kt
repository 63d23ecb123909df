/*
 * A function that returns its argument unchanged, with one shared instance in the companion.
 */
package app.http

class Identity : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = value

    companion object {
        val identity: Identity = Identity()
    }
}
