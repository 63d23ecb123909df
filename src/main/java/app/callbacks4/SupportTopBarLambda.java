/*
 * Two-mode composable lambda: kind 0 redraws Content of a ticket screen, and kind 1 draws a
 * profile avatar inside a padded layout node that is built inline on the composer.
 */
package app.callbacks4;

import app.data.filters.MenuBarProfileUi;
import app.data.filters.MenuBarProfileUiKt;
import app.profile.view.ProfileInfoKt;
import h3.e0_2$a;
import app.layout.r2_2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class SupportTopBarLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    /**
     * The int argument is not stored; this constructor always selects kind 0.
     */
    public SupportTopBarLambda(TicketComponents ticketComponents, int i) {
        this.kind = 0;
        this.target = ticketComponents;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TicketComponents ticketComponents = (TicketComponents) this.target;
                p1.o_2 composer2 = (p1.o_2) obj;
                ((Integer) obj2).getClass();
                // obj2 is only unboxed. Content always receives RecomposeScopeImplKt.updateChangedFlags(1).
                ticketComponents.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return Unit.INSTANCE;
            default:
                MenuBarProfileUi menuBarProfileUi = (MenuBarProfileUi) this.target;
                p1.o_2 composer = (p1.o_2) obj;
                int intValue = (Integer) obj2;
                if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                    // The padding modifier, the value from i0.n_2.d, a hash of composer.q() and
                    // the map from u() are all gathered before the node is opened, because each is
                    // written into it below.
                    g2.h_2 padding = r2_2.g(g2.h_2.a_2.b, 6, 2);
                    f3.z0_2 d = i0.n_2.d(g2.b_2.a_2.a, false);
                    int i = Long.hashCode(composer.q());
                    x2_2 localMap = composer.u();
                    g2.h_2 modifier = g2.g_2.c(padding, composer);
                    h3.g_2.B1.getClass();
                    e0_2$a nodeFactory = h3.g_2.a_2.b_5;
                    // The node is built only when l() is non-null; otherwise hp.e0_2.d() runs and,
                    // if it returns, throw null raises a NullPointerException.
                    if (composer.l() != null) {
                        composer.M();
                        // h() chooses between calling O with nodeFactory and calling v(); the
                        // writes below run either way.
                        if (composer.h()) {
                            composer.O(nodeFactory);
                        } else {
                            composer.v();
                        }
                        // Five slots are filled in this order: the value d, the local map, the
                        // hash key, the slot set through x4_2.a, then the modifier; ProfileAvatar
                        // comes after them, and z() ends the node.
                        x4_2.b(h3.g_2.a_2.f_4, d, composer);
                        x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
                        Integer hashKey = i;
                        x4_2.b(h3.g_2.a_2.g, hashKey, composer);
                        x4_2.a(composer, h3.g_2.a_2.h);
                        x4_2.b(h3.g_2.a_2.d_4, modifier, composer);
                        // Only the seventh boolean is true, and 12804096 and 334 are passed as the
                        // trailing ints unchanged.
                        ProfileInfoKt.ProfileAvatar(MenuBarProfileUiKt.toAvatar(menuBarProfileUi), false, false, false, false, false, true, null, composer, 12804096, 334);
                        composer.z();
                    } else {
                        hp.e0_2.d();
                        throw null;
                    }
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Selects kind 1 with the given profile UI.
     */
    public SupportTopBarLambda(MenuBarProfileUi menuBarProfileUi) {
        this.kind = 1;
        this.target = menuBarProfileUi;
    }
}
