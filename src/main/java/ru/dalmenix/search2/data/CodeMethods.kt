package ru.dalmenix.search2.data

import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.data.enums.methodsToChoose
import java.io.Serializable

/**
 * The ways the server offers to send a code, with the wait before a new code may be asked for.
 */
data class CodeMethods(
    val methods: Set<RegMethod>,
    val waitTimeoutSec: Int
) : Serializable {
    /**
     * The messengers the user picks from, or null when there is nothing to choose.
     */
    val methodsToChoose: List<RegMethod>?
        get() = methods.methodsToChoose()

    /**
     * The same request narrowed to the one method the user picked.
     */
    fun only(method: RegMethod): CodeMethods = copy(methods = setOf(method))

    /** The restore screens' name for [only]. */
    fun withSelectedMethod(method: RegMethod): CodeMethods = only(method)
}
