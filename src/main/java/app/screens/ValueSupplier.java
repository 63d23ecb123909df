/*
 * Returns a value chosen by id, computed at call time: for 0, the current number of items in
 * SupportScreen_Compose.Stack; for 1, the result of gf0.c; for any other id, the result of nq0.a.
 */
package app.screens;

import kotlin.jvm.functions.Function0;

import yads.gf0;
import yads.nq0;

public final class ValueSupplier implements Function0 {
    public final int id;

    public ValueSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    int stable = SupportScreen_Compose.$stable;
                    return SupportScreen_Compose.Stack.items.size();
                }
            case 1:
                return gf0.c();
            default:
                return nq0.a();
        }
    }
}
