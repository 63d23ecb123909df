/*
 * Substitutes type parameters by position: a type whose declaration is a type parameter maps to
 * the argument at that parameter's index.
 */
package app.types2

import app.descriptors.TypeParameterDescriptor

public class IndexedTypeSubstitution(
    val parameters: Array<out TypeParameterDescriptor>,
    val arguments: Array<out TypeProjection>,
    val approximate: Boolean
) : TypeSubstitutor() {
    override fun hasNoArguments(): Boolean = arguments.isEmpty()

    override fun isApproximate(): Boolean = approximate

    override fun substitute(key: KotlinType): TypeProjection? {
        val descriptor = key.constructor.declarationDescriptor

        if (descriptor !is TypeParameterDescriptor) return null
        val position = descriptor.index
        // The constructor check rejects a parameter from another declaration that only shares the
        // index. Example: index 1, two parameters, and matching constructors give arguments[1].
        // arguments must be at least as long as parameters.
        if (position < parameters.size && parameters[position].typeConstructor == descriptor.typeConstructor) {
            return arguments[position]
        }

        return null
    }
}
