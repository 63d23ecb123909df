/*
 * Draws a section for the fixed list PlanSelectionKt.PLANS with a remembered click callback, false
 * in the second and fifth positions, null for the Modifier and the flags 25008, or calls the
 * composer's P instead when its w check returns false.
 */
package app.billing.plans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.common.PlanData;
public final class PlanListContent implements en.n_2 {
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changedValue = (Integer) changed;
        // w gets the lowest bit of changed and whether its two low bits differ from 2; for example
        // changed 2 passes 0 and false, while changed 3 passes 1 and true.
        if (composer.w(changedValue & 1, (changedValue & 3) != 2)) {
            List<PlanData> plans = PlanSelectionKt.PLANS;
            Object remembered = composer.G();
            // Create the click callback once and keep it in the composition.
            if (remembered == p1.o_2.a_2.a) {
                remembered = new PlanSelectionLambda(0);
                composer.x(remembered);
            }
            PlanSelectionKt.PlanSection(plans, false, (Function1) remembered, null, false, composer, 25008);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
