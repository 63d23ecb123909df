/*
 * Zero-argument action with four behaviours selected by kind. It can find the focused region for a
 * text field's focus node, clear a d2_2 state, return model.r(), or delegate to tq3.D1. The
 * text-field branch returns null unless target.l().o holds, the node has focus, and either
 * focusState.a() holds or the focus owner reports a focused child.
 */
package app.scroll;

import h3.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import l2.k0_2;
import l2.l0_2;
import l2.m0_2;
import m2.f_2;
import o0.b_2;
import androidx.compose.runtime.d2_2;
import yads.tq3;

public final class FocusedItemProvider implements Function0 {
    public final int kind;
    public final Object source;

    public FocusedItemProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        f_2 coordinates;
        Object v;
        
        switch (this.kind) {
            case 0:
                l0_2 target = ((TextFieldState) this.source).focusNode;
                coordinates = null;
                
                // Each failed check leaves coordinates null, and that null becomes the result.
                if (target.l().o) {
                    k0_2 focusState = (k0_2) target.T();
                    if (focusState.getHasFocus()) {
                        // When focusState.a() holds, the node's own w2 is called with null;
                        // otherwise the focus owner's child is asked, with k_2.f(target) passed
                        // in.
                        if (focusState.a()) {
                            coordinates = ((m0_2) target).w2(null);
                        } else {
                            m0_2 focusedChild = k_2.h(target).getFocusOwner().g();
                            // The focus owner may report no child even though the node has focus;
                            // then null is returned.
                            if (focusedChild != null) {
                                coordinates = focusedChild.w2(k_2.f(target));
                            }
                        }
                    }
                }
                v = coordinates;
                return v;
                
            case 1:
                d2_2 state = (d2_2) this.source;
                // This kind returns only Unit, so callers get no value from it.
                state.setValue(null);
                return Unit.INSTANCE;
                
            case 2:
                b_2 model = (b_2) this.source;
                v = model.r();
                return v;
                
            // Kinds 3 and above all land here and need a tq3 source.
            default:
                tq3 deferred = (tq3) this.source;
                v = tq3.D1(deferred);
                return v;
        }
    }
}
