/*
 * Function1 with two behaviours, chosen by kind. Kind 0 ignores its argument, calls a captured
 * Function0 and returns Unit. Every other kind treats the argument as a Bitmap and returns
 * yads.q31.a applied to the captured source and that bitmap.
 */
package app.overlay;

public final class BitmapMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object source;

    public BitmapMapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) source;
                    m2.d_2 item = (m2.d_2) param;
                    callback.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    yads.wc5 geminiParams = (yads.wc5) source;
                    android.graphics.Bitmap result = (android.graphics.Bitmap) param;
                    // The call's result is returned as is, so callers of this kind get a value
                    // rather than Unit.
                    return yads.q31.a(geminiParams, result);
                }
        }
    }
}
