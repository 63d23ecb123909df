/*
 * Composable body for a registration screen. When the bit test passes, it makes four calls in
 * order. First, x.n_2.a with headerContent and content wrapped in AnimatedContentAdapter. Second,
 * p1.r0_2.f with enabledKey, scrollKey and an AutoAdvanceEffect. Third, i0.x_2.a hosting
 * RegistrationFormContent2. Fourth, x.t0_2.d driven by visible with RegistrationSingletons.banner.
 * It then builds a box whose only child is ConnectionLost with flagTwo.
 */
package app.registration.compose;

import app.ui.r3_2;

import app.feature.LikesKindFunction;
import app.listeners2.ConnectionLostKt;

import app.layout.h4_2;
import app.layout.i3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.activities.registration2.AutoAdvanceEffect;
import ru.dalmenix.search2.activities.registration2.RegistrationSingletons;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class RegistrationScreenContent2 implements en.n_2 {
    public final RegistrationViewModel.FieldName headerContent;
    public final boolean enabled;
    public final p0.a_2 selection;
    public final boolean visible;
    public final z1.i_2 content;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Function0 onAction;
    public final boolean flagThree;
    public final boolean flagFour;
    public final int startIndex;
    public final int endIndex;
    public final Function0 onBack;
    public final z1.i_2 footerContent;

    public RegistrationScreenContent2(RegistrationViewModel.FieldName headerContent, boolean enabled, p0.a_2 selection, boolean visible, z1.i_2 content, boolean flagOne, boolean flagTwo, Function0 onAction, boolean flagThree, boolean flagFour, int startIndex, int endIndex, Function0 onBack, z1.i_2 footerContent) {
        this.headerContent = headerContent;
        this.enabled = enabled;
        this.selection = selection;
        this.visible = visible;
        this.content = content;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.onAction = onAction;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.onBack = onBack;
        this.footerContent = footerContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // An incoming 2 gives false for (2 & 3) != 2, so every step is skipped and composer.P
        // runs.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            i0.l0_2 fillModifier = i3_2.c;
            Object transitionSpec = composer.G();
            Object empty = p1.o_2.a_2.a;
            // The Function1 from LikesKindFunction(1) is created only when composer.G returns the
            // empty value, so later changes to this object's fields never rebuild it.
            if (transitionSpec == empty) {
                transitionSpec = new LikesKindFunction(1);
                composer.x(transitionSpec);
            }
            Function1 function = (Function1) transitionSpec;
            z1.i_2 animatedContent = z1.j_2.c(-1730136205, composer, new AnimatedContentAdapter(this.content));
            RegistrationViewModel.FieldName headerContent = this.headerContent;
            x.n_2.a(headerContent, fillModifier, function, null, null, null, animatedContent, composer, 1573296, 56);

            r3_2 scrollState = a0.i3_2.a(composer);
            // This one int feeds both scrollKey and the AutoAdvanceEffect constructor, which ties
            // the effect to the same scrollState the form receives.
            int scrollValue = scrollState.e.v();
            boolean enabled = this.enabled;
            Boolean enabledKey = enabled;
            Integer scrollKey = scrollValue;
            // Using | rather than || evaluates all three composer checks on every pass, even after
            // an earlier one has returned true.
            boolean changed = composer.c(enabled) | composer.e(scrollValue);
            p0.a_2 selection = this.selection;
            boolean effectChanged = changed | composer.I(selection);
            Object effect = composer.G();
            // A new AutoAdvanceEffect is built whenever enabled, the scroll value or selection is
            // reported changed, or when no earlier one is found.
            if (effectChanged || effect == empty) {
                effect = new AutoAdvanceEffect(enabled, scrollValue, selection, null);
                composer.x(effect);
            }
            p1.r0_2.f(enabledKey, scrollKey, (en.n_2) effect, composer);

            boolean flagTwo = this.flagTwo;
            // RegistrationFormContent2 shares scrollState, headerContent and selection with the
            // calls above and also receives the flags, the index pair and both callbacks.
            i0.x_2.a(h4_2.a(fillModifier), null, false,
                    z1.j_2.c(-2076012252, composer, new RegistrationFormContent2(scrollState, headerContent, selection, this.flagOne, flagTwo, this.onAction, this.flagThree, this.flagFour, this.startIndex, this.endIndex, this.onBack, this.footerContent)),
                    composer, 3072, 6);
            x.t0_2.d(this.visible, fillModifier, null, null, null, RegistrationSingletons.banner, composer, 196656, 28);

            // Box that hosts the overlay shown on top of the form
            g2.h_2 boxModifier = h4_2.a(fillModifier);
            // The measure policy from i0.n_2.d, the locals from composer.u, the hash of composer.q
            // and the modifier are each passed to x4_2.b with a constant from h3.g_2.a_2.
            // ConnectionLost then runs before composer.z.
            f3.z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.h, false);
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(boxModifier, composer);
            h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
            // When composer.l returns null, either hp.e0_2.d or the throw null after it ends the
            // method, so no box is emitted.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // Exactly one of composer.O with nodeFactory or composer.v runs before the x4_2
            // writes, depending on composer.h.
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            Integer compositeKey = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, compositeKey, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
            // flagTwo is the same value that was handed to RegistrationFormContent2.
            ConnectionLostKt.ConnectionLost(0, 2, null, composer, flagTwo);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
