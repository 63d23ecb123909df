/*
 * Runs each rule in mappers in list order and returns the first non-null error; an empty list
 * yields null.
 */
package payment2

import ag.AppFlavor

class CompositeErrorMapper<T : AppFlavor> : Rule<T>() {

    val mappers = ArrayList<Rule<T>>()

    override fun validate(value: T): CallbackAdapter? {
        for (mapper in mappers) {
            val error = mapper.validate(value)
            if (error != null) {
                return error
            }
        }
        return null
    }

}
