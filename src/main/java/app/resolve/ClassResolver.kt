package app.resolve

import un.e_2
import uo.b_2
import uo.c_2
import uo.f_2

/**
 * Resolves class.
 */
interface ClassResolver {
    /**
     * Resolves class descriptor for [classId].
     */
    fun resolveClass(classId: b_2): e_2

    /**
     * Gets subclasses for a given [fqName].
     */
    fun getSubclasses(fqName: c_2): Collection<e_2>

    /**
     * Checks if a given [fqName] is subclass of [superClassName].
     */
    fun isSubclassOf(fqName: c_2, superClassName: f_2): Boolean
}
