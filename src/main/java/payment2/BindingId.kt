/*
 * Holds a binding identifier string and has an empty companion object.
 */
package payment2

class BindingId(
    @JvmField
    val bindingId:String
) {
    companion object{}
}
