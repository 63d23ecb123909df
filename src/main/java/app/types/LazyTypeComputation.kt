/*
 * Acts as a deferred function that does no work until it is invoked, and it recomputes its result
 * on every call. When invoked, it takes the default type from the constructor's declaration
 * descriptor and the raw flag from the annotations. It writes both onto a copy of the given
 * attributes. It then asks the owner's typeResolver to resolve the type parameter with them.
 */
package app.types

import app.annotations.Annotations
import app.descriptors.ClassifierDescriptor2
import app.types2.DefaultType
import app.types2.TypeConstructor

class LazyTypeComputation(
    private val owner: LazyTypeContext,
    private val typeParameter: ClassifierDescriptor2,
    private val attributes: JavaTypeAttributes,
    private val typeConstructor: TypeConstructor,
    private val annotations: Annotations
) : () -> Any? {

    override fun invoke(): Any {
        val declarationDescriptor = typeConstructor.getDeclarationDescriptor()
        val defaultType: DefaultType? = declarationDescriptor?.getDefaultType()
        val isRaw = annotations.isRaw()
        // If the descriptor is null, defaultType is overwritten with null rather than kept.
        val newAttributes = attributes
            .copy(defaultType = defaultType)
            .copy(isRaw = isRaw)
        return owner.typeResolver.resolve(typeParameter, newAttributes)
    }
}
