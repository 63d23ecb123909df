/*
 * Maps an IdNameData to its name, and hands a String to g12.a, returning its result untyped.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.structures.IdNameData
import yads.g12

class VelsaVikMapper {
    operator fun invoke(value: IdNameData): String {
        return value.name
    }
    operator fun invoke(value: String): Any? {
        return g12.a(value)
    }
}
