package ru.dalmenix.search2.repositories

import app.billing.cards.FormState

/**
 * Функции преобразования: уменьшение счётчика без ухода ниже нуля
 * или перевод состояния формы в Completed.
 */
class MappingFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when(kind) {
            // Kind 0 subtracts one and floors at zero: 1 becomes 0, 0 stays 0, null stays null.
            0 -> {
                (value as Int?)?.minus(1)?.coerceAtLeast(0)
            }
            else -> {
                (value as FormState).copy(phase = FormState.Phase.Completed)
            }
        }
    }
}
