/*
 * Each call reads owner.d and returns its current value, never a cached one.
 */
package app.chat.ui

import y.w1_2

class StateValueGetter(val owner: w1_2) : () -> Any? {
    override fun invoke(): Any? {
        val callback = owner.d
        return callback.value
    }
}
