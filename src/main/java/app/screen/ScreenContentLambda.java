/*
 * Captures a host, three i_2 sources, a result function and an enabled flag at construction. Each
 * invoke casts its first argument to o_2 and passes it, the captured values and a fixed changed
 * value to ScreenRenderer.render.
 */
package app.screen;

import en.n_2;

import g2.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class ScreenContentLambda implements n_2 {
    public final h_2 host;
    public final i_2 firstSource;
    public final i_2 secondSource;
    public final i_2 thirdSource;
    public final Function1 onResult;
    public final boolean enabled;

    public ScreenContentLambda(
            h_2                  host,
            i_2                  firstSource,
            i_2                  secondSource,
            i_2                  thirdSource,
            Function1            onResult,
            boolean              enabled,
            int                  defaultsMask) {
        this.host         = host;
        this.firstSource  = firstSource;
        this.secondSource = secondSource;
        this.thirdSource  = thirdSource;
        this.onResult     = onResult;
        this.enabled      = enabled;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Any first argument that is not an o_2 throws ClassCastException here.
        o_2 composer = (o_2) arg1;
        // the changed flags passed on are fixed for this call site
        final int changed = g3_2.a(28087);
        ScreenRenderer.render(host, firstSource, secondSource, thirdSource, onResult, enabled, composer, changed);
        // render's result is not used; the method must return an Object, so Unit.INSTANCE is
        // returned.
        return Unit.INSTANCE;
    }

}
