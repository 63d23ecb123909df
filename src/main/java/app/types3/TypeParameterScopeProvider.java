/*
 * Supplies, on demand, an error scope for one type parameter, labelled with the parameter's name
 * and given its descriptor's upper bounds.
 */
package app.types3;

import kotlin.jvm.functions.Function0;

import app.scopes.ErrorScopeUtils;

public final class TypeParameterScopeProvider implements Function0 {
    public final TypeParameterHolder typeParameter;

    public TypeParameterScopeProvider(TypeParameterHolder typeParameter) {
        this.typeParameter = typeParameter;
    }

    @Override
    public final Object invoke() {
        TypeParameterHolder typeParameter = this.typeParameter;
        // Name and bounds are read when invoke runs, not at construction.
        return ErrorScopeUtils.ErrorScopeFactory.create("Scope for type parameter " + typeParameter.name.asString(), typeParameter.descriptor.getUpperBounds());
    }
}
