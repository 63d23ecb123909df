/*
 * Returns a new CustomElevation with both values set to NaN on every call, never a shared
 * instance.
 */
package app.theme;

import kotlin.jvm.functions.Function0;

public final class NanSizeFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new CustomElevation(Float.NaN, Float.NaN);
    }
}
