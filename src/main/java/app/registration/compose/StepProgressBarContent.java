/*
 * Draws a row of segments, one per step, using a step count supplied on invoke. A segment is
 * colored with the primary color when its index is at most the captured current step, and with the
 * step background color otherwise. The row node is emitted directly on the composer: its policy,
 * local map, key hash, update step and modifier are written in that order. The loop runs between
 * Y(301446498) and S.
 */
package app.registration.compose;

import h3.e0_2$a;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.activities.registration2.RegistrationComposableHolder;

public final class StepProgressBarContent implements en.o_2 {
    public final int $currentStep;

    public StepProgressBarContent(int i) {
        this.$currentStep = i;
    }

    @Override
    public final Object invoke(Object countArg, Object composerArg, Object changedArg) {
        int stepCount = (Integer) countArg;
        o_2 composer = (o_2) composerArg;
        int i3 = (Integer) changedArg;
        // If both bits of mask 6 are clear, e(stepCount) decides whether 4 or 2 is OR-ed in. For
        // example, 0 becomes 4 or 2.
        if ((i3 & 6) == 0) {
            i3 |= composer.e(stepCount) ? 4 : 2;
        }
        // Mask 19 also covers bit 1, so the check fails only when changed & 19 is exactly 18. For
        // example, 18 takes the P branch, while 19 and 22 draw.
        if (composer.w(i3 & 1, (i3 & 19) != 18)) {
            g2.h_2 rowModifier = r2_2.h(16, 0.0F, 2, i3_2.e(i3_2.d(g2.h_2.a_2.b, 1.0F), 6));
            d3_2 rowPolicy = b3_2.a(i0.f_2.g(8), g2.b_2.a_2.j, composer, 6);
            int keyHash = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2 materialized = g2.g_2.c(rowModifier, composer);
            e0_2$a constructor = h3.g_2.a_2.b_5;
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, rowPolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            Integer boxedKeyHash = keyHash;
            x4_2.b(h3.g_2.a_2.g, boxedKeyHash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
            composer.Y(301446498);
            kn.i_2 steps = kn.k_2.s(0, stepCount).iterator();
            while (steps.d) {
                // Worked case: if the range yields indices 0 to 3 and currentStep is 1, indices 0
                // and 1 get the primary color and 2 and 3 get the background color, because the
                // test is <=.
                int i4 = steps.nextInt();
                if (!(1.0F > 0.0)) {
                    j0.a_2.a("invalid weight; must be greater than zero");
                }
                // Every segment gets the same weight of 1.0F, so the segments differ only in color
                // and not in weighted share.
                b2_2 weight = new b2_2(1.0F, true);
                // Steps up to the current one use the primary color
                x.l1_2.a(i4 <= this.$currentStep ? mint.dating.R.color.base_color_primary
                        : mint.dating.R.color.tabor_registration_step_background, weight, null, null,
                        RegistrationComposableHolder.stepOne, composer, 24576, 12);
            }
            // S pairs with the Y call made before the loop, and z pairs with the row node opened
            // after M. Keep this order when adding content.
            composer.S();
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
