/*
 * Holds three untyped objects and a selector in $arity, and invoke reads the objects differently
 * for each selector value. With 0 it treats them as two one-argument callbacks and one no-argument
 * callback, and fires a reload through each in turn. Any other value passes them as Context, bf5
 * and t70 to ha4.a and returns whatever that call gives.
 */
package app.fenbefen;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dramevia.SympathyAction;

import fenbefen.search.RangeAction;

import yads.bf5;
import yads.ha4;
import yads.t70;

public final class ContextActionFunction implements Function0 {
    public final int $arity;
    public final Object $logScreenView;
    public final Object $eventHandler$delegate;
    public final Object $initializeAds;

    public ContextActionFunction(Object obj, Object obj2, Object obj3, int i) {
        this.$arity = i;
        this.$logScreenView = obj;
        this.$eventHandler$delegate = obj2;
        this.$initializeAds = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            // The sympathy reload goes out first, then the range reload, then the third callback
            // runs. Callers get Unit, not a value.
            case 0:
                ((Function1) this.$logScreenView).invoke(SympathyAction.ReloadInitialData.INSTANCE);
                ((Function1) this.$eventHandler$delegate).invoke(RangeAction.Reload.INSTANCE);
                ((Function0) this.$initializeAds).invoke();
                return Unit.INSTANCE;
            default:
                return ha4.a((Context) this.$logScreenView, (bf5) this.$eventHandler$delegate, (t70) this.$initializeAds);
        }
    }
}
