package app.registration.compose

import ru.dalmenix.search2.data.enums.Country
import yads.gl1

/** Вариант 0 — имя константы страны; иначе — преобразование через [gl1.j]. */
class CountryNameMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(c: Any?): Any? = when (kind) {
        // This returns the enum constant name, not a localised name, so it stays the same across
        // locales.
        0 -> (c as Country).name
        else -> gl1.j(c)
    }
}
