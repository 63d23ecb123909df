/*
 * Supplies the composable body of the services screen as a two-argument function that takes a
 * p1.o_2 and an integer flag word. It starts an outer node, keeps a d2_2 balance holder across
 * passes, and hands that value together with the fragment-bound state flag to BalancePayment.
 * BalanceSyncJob is registered with the same holder. A nested node then lists the service rows,
 * with a Divider.spacer between rows. The tests row appears only when
 * LocalizationUtils.hasTestsFeature() is true. Each row's click handler is bound to
 * ServicesMainFragment and is rebuilt only when the composer reports a change for the fragment or
 * when the stored slot is empty.
 */
package app.services;

import app.dialog.ActionFunction0;
import app.callbacks3.ShopActionFunction0;
import app.clouds.subscribe.SettingsActionRunner;
import app.faq.SwitchFunction0;
import app.settings.ActionDispatcher;
import app.ui6.BalancePaymentKt;
import app.ui6.TaborTextsKt;
import app.callbacks2.Divider;
import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.i3_2;
import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mint.dating.R;

import androidx.compose.runtime.d2_2;
import p1.o_2$a_2$a;
import androidx.compose.runtime.r4_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import photoviewer3.ActionInvoker;
import photoviewer3.DispatchAction;

import ru.dalmenix.search2.utils.LocalizationUtils;

import sympathy.ui.ActionRunner;

public final class ServicesScreenContent implements en.n_2 {
    /**
     * Every row handler and the BalancePayment callback are constructed with this fragment.
     */
    public final ServicesMainFragment fragment;
    /**
     * Its Boolean value is read on each pass and passed as the second argument of BalancePayment.
     */
    public final r4_2 state;

    /**
     * The d2_2 passed in is stored as r4_2, so d2_2 must be assignable to that type.
     */
    public ServicesScreenContent(ServicesMainFragment fragment, d2_2 state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        final p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = (Integer) obj2;
        // Bit 0 of the flags goes to composer.w as the first argument, and whether the low two
        // bits differ from 2 goes as the second. For example, flags 2 gives (2 & 3) == 2, so false
        // is passed, while flags 1 gives true. When w returns false, only composer.P() runs.
        if (composer.w(changedFlags & 1, (changedFlags & 3) != 2)) {

            g2.h_2 modifier = a0.i3_2.c(i3_2.c, a0.i3_2.a(composer), false, 14);
            i0.f_2.m_2 arrangement = i0.f_2.c;

            g2.d_2.a_2 alignment = g2.b_2.a_2.m;

            i0.c0_2 measurePolicy = i0.a0_2.a(arrangement, alignment, composer, 0);
            // The long from composer.q() is folded to an int with Long.hashCode and later passed
            // through intSetter.
            int intValue = Long.hashCode(composer.q());

            x2_2 compositionLocalMap = composer.u();

            g2.h_2 materialized = g2.g_2.c(modifier, composer);

            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // If hp.e0_2.d() returns normally, `throw null` raises a NullPointerException, so
            // execution never continues past this check when l() is null.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }

            composer.M();
            if (composer.h()) composer.O(nodeFactory);
            else composer.v();

            g_2$a_2$c typeSetter = h3.g_2.a_2.f_4;
            x4_2.b(typeSetter, measurePolicy, composer);

            g_2$a_2$e localMapSetter = h3.g_2.a_2.e_4;
            x4_2.b(localMapSetter, compositionLocalMap, composer);

            g_2$a_2$b intSetter = h3.g_2.a_2.g;
            x4_2.b(intSetter, Integer.valueOf(intValue), composer);
            g_2$a_2$a initializer = h3.g_2.a_2.h;
            x4_2.a(composer, initializer);

            g_2$a_2$d modifierSetter = h3.g_2.a_2.d_4;
            x4_2.b(modifierSetter, materialized, composer);

            // The holder is created by cj.c_2.i(null) only when the read-back slot equals the
            // emptySlot marker; otherwise the stored object is reused. Its value may therefore be
            // null and is passed to BalancePayment as is.
            Object rememberedValue = composer.G();
            o_2$a_2$a emptySlot = p1.o_2.a_2.a;
            if (rememberedValue == emptySlot) {
                rememberedValue = cj.c_2.i(null);
                composer.x(rememberedValue);
            }
            d2_2 balanceState = (d2_2) rememberedValue;
            Integer value = (Integer) balanceState.getValue();
            boolean boolValue = (Boolean) this.state.getValue();
            boolean changed = composer.I(this.fragment);
            Object rememberedValue2 = composer.G();

            // The DispatchAction is rebuilt when composer.I reports a change for the fragment or
            // when the slot is empty. The same pattern guards every row handler below.
            if (changed || rememberedValue2 == emptySlot) {
                rememberedValue2 = new DispatchAction(5, this.fragment);
                composer.x(rememberedValue2);
            }
            BalancePaymentKt.BalancePayment(value, boolValue, (Function0) rememberedValue2, composer, 0);

            Unit unit = Unit.INSTANCE;
            Object rememberedValue3 = composer.G();
            if (rememberedValue3 == emptySlot) {
                // Created once when its slot is empty, with the balance holder and a null second
                // argument, then passed to p1.r0_2.e with Unit.INSTANCE as the key argument.
                rememberedValue3 = new BalanceSyncJob(balanceState, null);
                composer.x(rememberedValue3);
            }
            p1.r0_2.e((en.n_2) rememberedValue3, unit, composer);

            // The same value of 14 is used as the second argument of the row container modifier
            // and as the argument of every spacer between rows.
            float spacing = 14;
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 modifier2 = r2_2.g(modifierCompanion, 16, spacing);

            // The inner node reuses the outer arrangement, alignment, nodeFactory and setters;
            // only its modifier differs.
            i0.c0_2 measurePolicy2 = i0.a0_2.a(arrangement, alignment, composer, 0);
            int intValue2 = Long.hashCode(composer.q());

            x2_2 compositionLocalMap2 = composer.u();

            g2.h_2 materialized2 = g2.g_2.c(modifier2, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }

            composer.M();
            if (composer.h()) composer.O(nodeFactory);
            else composer.v();

            x4_2.b(typeSetter, measurePolicy2, composer);
            x4_2.b(localMapSetter, compositionLocalMap2, composer);
            // intSetter and initializer are applied here through a single d0.p_2.a call, where the
            // outer block used separate x4_2.b and x4_2.a calls.
            d0.p_2.a(intValue2, composer, intSetter, composer, initializer);
            x4_2.b(modifierSetter, materialized2, composer);

            Integer num = R.string.service_vip_desc;

            boolean changed2 = composer.I(this.fragment);
            Object rememberedValue4 = composer.G();

            if (changed2 || rememberedValue4 == emptySlot) {

                rememberedValue4 = new ActionRunner(3, this.fragment);
                composer.x(rememberedValue4);
            }

            // The first five rows pass false, 0 and 8 as the last three arguments. Each row has
            // its own handler class constructed with an integer and the fragment.
            TaborTextsKt.SettingsAction(R.drawable.icn_vip_serv, R.string.service_vip_text, num, false, (Function0) rememberedValue4, composer, 0, 8);
            Divider.spacer(i3_2.e(modifierCompanion, spacing), composer);
            Integer num2 = R.string.service_profile_day_desc;

            boolean changed3 = composer.I(this.fragment);
            Object rememberedValue5 = composer.G();

            if (changed3 || rememberedValue5 == emptySlot) {

                rememberedValue5 = new SwitchFunction0(5, this.fragment);
                composer.x(rememberedValue5);
            }


            TaborTextsKt.SettingsAction(R.drawable.icn_28_profile_of_the_day, R.string.service_profile_day_text, num2, false, (Function0) rememberedValue5, composer, 0, 8);
            Divider.spacer(i3_2.e(modifierCompanion, spacing), composer);
            Integer num3 = R.string.service_fast_fenbefen_desc;

            boolean changed4 = composer.I(this.fragment);
            Object rememberedValue6 = composer.G();

            if (changed4 || rememberedValue6 == emptySlot) {
                rememberedValue6 = new ActionFunction0(6, this.fragment);
                composer.x(rememberedValue6);

            }

            TaborTextsKt.SettingsAction(R.drawable.icn_28_quick_sympathy, R.string.service_fast_fenbefen_text, num3, false, (Function0) rememberedValue6, composer, 0, 8);
            Divider.spacer(i3_2.e(modifierCompanion, spacing), composer);
            Integer num4 = R.string.service_profile_up_desc;

            boolean changed5 = composer.I(this.fragment);
            Object rememberedValue7 = composer.G();

            if (changed5 || rememberedValue7 == emptySlot) {
                rememberedValue7 = new ActionDispatcher(4, this.fragment);
                composer.x(rememberedValue7);
            }


            TaborTextsKt.SettingsAction(R.drawable.icn_28_search_up, R.string.service_profile_up_text, num4, false, (Function0) rememberedValue7, composer, 0, 8);
            Divider.spacer(i3_2.e(modifierCompanion, spacing), composer);
            Integer num5 = R.string.service_write_me_desc;

            boolean changed6 = composer.I(this.fragment);
            Object rememberedValue8 = composer.G();

            if (changed6 || rememberedValue8 == emptySlot) {

                rememberedValue8 = new ShopActionFunction0(5, this.fragment);
                composer.x(rememberedValue8);

            }

            TaborTextsKt.SettingsAction(R.drawable.icn_28_write_to_me, R.string.service_write_me_text, num5, false, (Function0) rememberedValue8, composer, 0, 8);
            Divider.spacer(i3_2.e(modifierCompanion, spacing), composer);
            Integer num6 = R.string.service_invisible_desc;

            boolean changed7 = composer.I(this.fragment);
            Object rememberedValue9 = composer.G();

            if (changed7 || rememberedValue9 == emptySlot) {
                rememberedValue9 = new ActionInvoker(3, this.fragment);
                composer.x(rememberedValue9);
            }

            TaborTextsKt.SettingsAction(R.drawable.icn_28_invisible, R.string.service_invisible_text, num6, false, (Function0) rememberedValue9, composer, 0, 8);

            // Both branches pass composer.Y a different integer before the shared composer.S()
            // call, so the optional tests row is bracketed the same way whether or not it is
            // shown.
            if (LocalizationUtils.hasTestsFeature()) {
                composer.Y(1528556465);
                Divider.spacer(i3_2.e(modifierCompanion, spacing), composer);
                Integer num7 = R.string.service_tests_desc;

                boolean changed8 = composer.I(this.fragment);
                Object rememberedValue10 = composer.G();

                if (changed8 || rememberedValue10 == emptySlot) {
                    rememberedValue10 = new SettingsActionRunner(2, this.fragment);
                    composer.x(rememberedValue10);
                }

                // Unlike the other rows, this row passes true, 3072 and 0 as its last three
                // arguments.
                TaborTextsKt.SettingsAction(R.drawable.icn_28_tests, R.string.service_tests_text, num7, true, (Function0) rememberedValue10, composer, 3072, 0);
            } else {
                 composer.Y(1522195513);
            }
            composer.S();

            // One z() call for each of the two node sequences opened above, inner first.
            composer.z();
            composer.z();

        } else {

            composer.P();
        }
        // Unit.INSTANCE is returned on both paths, as the function type requires.
        return Unit.INSTANCE;
    }
}
