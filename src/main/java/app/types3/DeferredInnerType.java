/*
 * Defers building a type scope: each invoke creates a new DeferredTypeScope bound to the owner
 * container, passing the stored type name and mapping, so every call yields a fresh object.
 */
package app.types3;

import kotlin.jvm.functions.Function0;

import app.mapping.TypeMapping;
import app.sync.SynchronizationFactory;

public final class DeferredInnerType implements Function0 {
    public final ComponentContainer owner;
    public final SynchronizationFactory typeName;
    public final TypeMapping typeMapping;

    public DeferredInnerType(ComponentContainer owner, SynchronizationFactory typeName, TypeMapping typeMapping) {
        this.owner = owner;
        this.typeName = typeName;
        this.typeMapping = typeMapping;
    }

    @Override
    public final Object invoke() {
        // Qualified inner-class creation ties the scope to owner; a null owner makes this throw
        // NullPointerException.
        return this.owner.new DeferredTypeScope(this.typeName, this.typeMapping);
    }
}
