/*
 * Every call reads owner.d anew and returns that holder's present value.
 */
package app.chat.ui

import y.w1_2

class StateValueReader(val owner: w1_2) : () -> Any? {
    override fun invoke(): Any? {
        val callback = owner.d
        return callback.value
    }
}
