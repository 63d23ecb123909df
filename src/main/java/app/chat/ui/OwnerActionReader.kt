/*
 * Every call asks owner.f() again and returns its result unchanged.
 */
package app.chat.ui

import y.w1_2

class OwnerActionReader(val owner: w1_2) : () -> Any? {
    override fun invoke(): Any? {
        return owner.f()
    }
}
