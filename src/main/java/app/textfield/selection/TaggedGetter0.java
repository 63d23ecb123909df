/*
 * Zero-argument getter chosen by tag: tag 0 reads the divider's visibleRect state, tag 1 calls b
 * on a z1_2 target, and other tags delegate to tq3.c8.
 */
package app.textfield.selection;

import app.text.ui.z1_2;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TaggedGetter0 implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedGetter0(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                // The state's value is cast to m2.f_2 on each call, so each call returns whatever
                // the state currently holds.
                return (m2.f_2) ((Divider) this.target).visibleRect.getValue();
            case 1:
                return ((z1_2) this.target).b();
            default:
                return tq3.c8((tq3) this.target);
        }
    }
}
