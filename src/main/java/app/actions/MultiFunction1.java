/*
 * A single Function1 class that does one of three jobs chosen by kind, with target cast to the
 * type that job needs. Kind 0 builds a result through n_2.b from the j4_2 target's settings, its
 * t.e() value and the argument. Kind 1 shows an error on the AboutAppFragment target. Any other
 * kind formats a JSON pair from the JSONObject target and the String argument.
 */
package app.actions;

import account.TransitionManager;

import app.about.AboutAppFragment;

import app.actions.j4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.behavior.BehaviorProofFields;

import app.ui.textmenu.n_2;

public final class MultiFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public MultiFunction1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object object = this.target;
        // kind and target must match: a target or argument of the wrong class throws
        // ClassCastException at the cast.
        switch (kind) {
            case 0:
                j4_2 updateVipViewModel = (j4_2) object;
                f3.z_2 value = (f3.z_2) obj;
                m2.f_2 settings = (m2.f_2) updateVipViewModel.v.y.getValue();
                // A null settings value falls back to m2.f_2.e, so n_2.b never receives null
                // settings.
                if (settings == null) {
                    settings = m2.f_2.e;
                }
                f3.z_2 value2 = updateVipViewModel.t.e();
                // A null t.e() is a hard failure: h0.d_2.d gets the message, and then rm.i_2 is
                // thrown.
                if (value2 == null) {
                    h0.d_2.d("Required value was null.");
                    throw new rm.i_2();
                }
                return n_2.b(settings, value2, value);
            case 1:
                AboutAppFragment aboutAppFragment = (AboutAppFragment) object;
                TaborError taborError = (TaborError) obj;
                ln.k_2<Object>[] kPropertyArr = AboutAppFragment.properties;
                // The getter's result is discarded; the error goes through the static
                // TransitionManager.showFragmentError with the fragment itself.
                aboutAppFragment.getTransitionManager();
                TransitionManager.showFragmentError(aboutAppFragment, taborError);
                return Unit.INSTANCE;
            // default covers kind 2 and any other value, including negative ones.
            default:
                return BehaviorProofFields.formatJsonPair((JSONObject) object, (String) obj);
        }
    }
}
