/*
 * Describes how a Java type is being used, with its flexibility, its raw and annotation-parameter
 * flags, an optional default type and an optional set of visited type parameters. Equality and
 * hashing ignore the visited set, so two attributes that differ only there match as map keys. A
 * data class copy keeps that set unchanged.
 */
package app.types

import app.descriptors.ClassifierDescriptor2
import app.types2.DefaultType
import app.types2.TypeUsage

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    private val visitedTypeParameters: Set<ClassifierDescriptor2>? = null,
    val defaultType: DefaultType? = null
) {

    /**
     * Exposes the same set as getVisitedTypeParameters.
     */
    val visitedTypes: Set<ClassifierDescriptor2>? = visitedTypeParameters

    fun getVisitedTypeParameters(): Set<ClassifierDescriptor2>? = visitedTypeParameters

    // Visited type parameters take no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) {
            return false
        }
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType.hashCode()
        // Each step works out result + 31 * result + x, which is 32 * result + x. With a null
        // defaultType, which hashes to 0, this first step leaves just the usage hash.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
