/*
 * Casts a value to Int? when kind is 0, and to FormState otherwise.
 */
package ru.dalmenix.search2.repositories

import app.billing.cards.FormState

class IdentityMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> value as Int?
        else -> value as FormState
    }
}
