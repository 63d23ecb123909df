package app.registration.compose

import yads.gl1

/** Вариант 0 — фильтр ввода, пропускающий любую строку; иначе — преобразование через [gl1.h]. */
class ConvertingFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            // A non-String input throws ClassCastException before any string is accepted.
            p as String
            true
        }
        else -> gl1.h(p)
    }
}
