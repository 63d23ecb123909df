/*
 * Bundles four unrelated zero-argument actions behind one Function0, chosen by tag, and target
 * must have the type its tag casts to. Tags 1 and 2 return Unit, while tag 0 and the default
 * return a value for the caller.
 */
package app.ui.profile3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import m0.f0_2;

import androidx.compose.runtime.MutableState;

import yads.tq3;

public final class TaggedFunction0 implements Function0 {

    public final int tag;

    public final Object target;

    public TaggedFunction0(int i, Object obj) {
        this.tag = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.tag;
        Object obj = this.target;
        switch (i) {
            case 0:
                HeartOfferedFragment heartOfferedFragment = (HeartOfferedFragment) obj;
                ln.k_2<Object>[] kPropertyArr = HeartOfferedFragment.delegates;
                // Builds a new HeartOfferViewModel from the fragment's userId delegate, whose
                // value is unboxed from Number to long.
                return new HeartOfferViewModel(((Number) heartOfferedFragment.userId.getValue()).longValue());
            case 1:
                ((MutableState) obj).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                f0_2.b_2 subscription = ((f0_2) obj).j;
                // When field j holds null, nothing is passed to h3.s_2.a.
                if (subscription != null) {
                    h3.s_2.a(subscription);
                }
                return Unit.INSTANCE;
            default:
                return tq3.U5((tq3) obj);
        }
    }
}
