/*
 * One-argument function that chooses by kind. Kind 0 calls ec1.a, kind 1 calls zg1.g, and any
 * other kind casts the argument to Provider2 and returns its get result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import tasks.Provider2;

import yads.ec1;
import yads.zg1;

public final class IndexedObjectFunction implements Function1 {
    public final int kind;

    public IndexedObjectFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ec1.a(obj);
            case 1:
                return zg1.g(obj);
            default:
                return ((Provider2) obj).get();
        }
    }
}
