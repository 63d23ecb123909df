/*
 * Content lambda for a Compose composer that, when its gate passes, emits a node set up through
 * the x4_2 calls with the h3.g_2 property keys, and inside it calls deleteCommentDialog with two
 * actions built from the captured fields. invoke casts its arguments and checks the gate. It then
 * prepares the node, builds or reuses a ValueChangeAction and a SwitchedStateAction, and passes
 * both to the dialog call. The same MutableState goes to both actions.
 */
package app.comments;

import app.bridge.SwitchedStateAction;
import app.comment.DeleteCommentDialogKt;
import app.theme.AppThemes;
import app.theme.ThemeColors;
import app.vo.CommentVO;

import app.layout.i3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.graphics.layer.j2_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class FilterPanelContent implements kotlin.jvm.functions.Function2 {
    public final Function1<? super Long, Unit> $onChange;
    public final CommentVO $state;
    /**
     * Not read by invoke itself; it is only handed to the two actions.
     */
    public final MutableState di$delegate;

    public FilterPanelContent(Function1<? super Long, Unit> function1, CommentVO state, MutableState mutableState) {
        this.$onChange = function1;
        this.$state = state;
        this.di$delegate = mutableState;
    }

    /**
     * o1 must be a androidx.compose.runtime.Composer and o2 an Integer, or the casts throw. Only bit 0 of o2, and whether its
     * low two bits equal 2, feed the gate below.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        int i = (Integer) o2;
        if (composer.w(i & 1, (i & 3) != 2)) {
            // Full-width box on the theme background colour
            androidx.compose.ui.Modifier background = a0.o_2.b(i3_2.d(androidx.compose.ui.Modifier.a_2.b, 1.0f), ((ThemeColors) composer.r(AppThemes.shapeSmall)).background, j2_2.a);
            f3.z0_2 box = i0.n_2.d(g2.b_2.a_2.a, false);
            // Long.hashCode folds the 64 bits into 32 by xor of the two halves, so 0x100000005L
            // gives 5 ^ 1 = 4.
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 compositionLocalMapU = composer.u();
            androidx.compose.ui.Modifier modifierMaterialize = g2.g_2.c(background, composer);
            h3.e0_2.a factory = h3.g_2.a_2.b_5;
            // On a null from l(), hp.e0_2.d() runs, and the throw null after it raises a
            // NullPointerException if that call returns.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(factory);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, box, composer);
            x4_2.b(h3.g_2.a_2.e_4, compositionLocalMapU, composer);
            Integer integer = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, integer, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, modifierMaterialize, composer);
            // Bitwise | rather than ||, so X runs on both captures even when the first already
            // returned true.
            boolean zX = composer.X(this.$onChange) | composer.X(this.$state);
            Object objG = composer.G();
            Object empty = androidx.compose.runtime.Composer.a_2.a;
            // A true from either X check, or the empty sentinel from G, builds a new
            // ValueChangeAction; otherwise the object G returned is reused.
            if (zX || objG == empty) {
                objG = new ValueChangeAction(this.$onChange, this.$state, this.di$delegate);
                composer.x(objG);
            }
            // The dismiss action depends on nothing but the state, so it is remembered once
            Object dismiss = composer.G();
            if (dismiss == empty) {
                dismiss = new SwitchedStateAction(2, this.di$delegate);
                composer.x(dismiss);
            }
            DeleteCommentDialogKt.deleteCommentDialog((Function1) objG, (Function0) dismiss, composer, 48);
            composer.z();
        } else {
            // Gate failed: only P is called and nothing is emitted.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
