/*
 * Property reference whose get casts the receiver to y.c_2 and returns its e() result.
 */
package app.chat.ui

class AnimatableValueGetter(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.v_2(receiver, owner, name, signature, flags) {

    override fun get(): Any? {
        return (receiver as y.c_2<*, *>).e()
    }
}
