/*
 * Captures a gf0 owner and a Context, and on each invoke calls gf0.a with both again and returns
 * the result.
 */
package app.bridge;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import yads.gf0;

public final class GfContextSupplier implements Function0 {
    public final gf0 owner;
    public final Context context;

    /**
     * The parameter order is context first, then owner, which is the reverse of the field order.
     */
    public GfContextSupplier(Context context, gf0 mappers) {
        this.owner = mappers;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return gf0.a(this.owner, this.context);
    }
}
