package app.resolve

import app.types2.c0_2
import un.d_2
import un.e_2
import un.t0_2
import uo.f_2

/**
 * Provides functions and constructors for a given class.
 */
interface ClassMemberProvider {
    /**
     * Gets functions with the given [name] belonging to [classDescriptor].
     */
    fun getFunctions(name: f_2, classDescriptor: e_2): Collection<t0_2>

    /**
     * Gets constructors belonging to [classDescriptor].
     */
    fun getConstructors(classDescriptor: e_2): Collection<d_2>

    /**
     * Gets names belonging to [classDescriptor].
     */
    fun getNestedClasses(classDescriptor: e_2): Collection<f_2>

    /**
     * Gets supertypes belonging to [classDescriptor].
     */
    fun getSupertypes(classDescriptor: e_2): Collection<c0_2>

    /**
     * Empty implementation of [ClassMemberProvider].
     */
    object EmptyMemberProvider : ClassMemberProvider {
        // Every query returns an empty list, so callers see a class with no functions,
        // constructors, nested names or supertypes.
        override fun getFunctions(name: f_2, classDescriptor: e_2): Collection<t0_2> =
            emptyList()
        override fun getConstructors(classDescriptor: e_2): Collection<d_2> =
            emptyList()
        override fun getNestedClasses(classDescriptor: e_2): Collection<f_2> =
            emptyList()
        override fun getSupertypes(classDescriptor: e_2): Collection<c0_2> =
            emptyList()
    }
}
