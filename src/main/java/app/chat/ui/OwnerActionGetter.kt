/*
 * Each call returns owner.f() afresh; nothing is cached between calls.
 */
package app.chat.ui

import y.w1_2

class OwnerActionGetter(val owner: w1_2) : () -> Any? {
    override fun invoke(): Any? {
        return owner.f()
    }
}
