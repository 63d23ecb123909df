/*
 * Kotlin supplier whose kind, set at construction, picks the source: kind 0 returns jf_2.a, and
 * every other value returns qz4.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.jf_2;
import yads.qz4;

public final class IndexedSupplier implements Function0 {
    public final int kind;

    public IndexedSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return jf_2.a();
            default:
                return qz4.a();
        }
    }
}
