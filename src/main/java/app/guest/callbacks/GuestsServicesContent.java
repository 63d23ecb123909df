/*
 * Builds the guests services panel body by hand as three nested nodes: an outer column, a padded
 * column, and a header column holding the title and hint. Five SettingsAction rows separated by
 * spacers follow the header. Every node follows one sequence: compute a measure policy, read the
 * composite key hash and current locals, and materialize the modifier. It then starts a reusable
 * node, creates or reuses it, and applies the properties through x4_2.b. Each row's click action
 * is remembered against the fragment, so recompositions reuse it until the fragment instance
 * changes.
 */
package app.guest.callbacks;

import actions.WriteMeServiceAction;

import app.util.s2_2;

import f8.a1_2;

import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;
import app.sheet.q0_2;
import app.sheet.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.j1_2;
import app.graphics.layer.l1_2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import settings.SettingsActionKt;

import app.theme.AppThemes;
import app.theme.CustomTypography;

public final class GuestsServicesContent implements kotlin.jvm.functions.Function2 {
    /**
     * Holds the GuestsComposeFragment that every service action captures and that keys each
     * action's remember step.
     */
    public final GuestsComposeFragment viewModel;

    public GuestsServicesContent(GuestsComposeFragment guestsComposeFragment) {
        this.viewModel = guestsComposeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        ln.k_2<Object>[] properties = GuestsComposeFragment.delegatedProperties;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Scrollable outer column
            androidx.compose.ui.Modifier fill = a0.i3_2.c(i3_2.c, a0.i3_2.a(composer), false, 14);
            g2.d_2.a_2 horizontalAlignment = g2.b_2.a_2.m;
            // The outer column uses arrangement i0.f_2.e with the horizontal alignment that the
            // padded column reuses.
            i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.e, horizontalAlignment, composer, 6);
            // The key hash, local map and materialized modifier are captured before the node
            // starts and applied only after it has been created or reused.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializeModifier = g2.g_2.c(fill, composer);
            h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
            // If composer.getApplier() is null the method stops here. Even if hp.e0_2.d() returns, the
            // throw null raises NullPointerException.
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            // startReusableNode must come before createNode or useNode. A first composition
            // inserts a new node from nodeFactory, while a recomposition reuses the existing one.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These setters are reused for both inner nodes, so every node receives its properties
            // in one order: measure policy, locals, key hash, modifier.
            h3.g_2.a_2.c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, measurePolicy, composer);
            h3.g_2.a_2.e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, localMap, composer);
            Integer keyHash = hashCode;
            h3.g_2.a_2.b setKeyHash = h3.g_2.a_2.g;
            x4_2.b(setKeyHash, keyHash, composer);
            h3.g_2.a_2.a keyHashApplier = h3.g_2.a_2.h;
            // The outer node runs x4_2.a with keyHashApplier as a separate step, while the two
            // inner nodes fold the key hash setter and this applier into a single d0.p_2.a call.
            x4_2.a(composer, keyHashApplier);
            h3.g_2.a_2.d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, materializeModifier, composer);

            // Padded column holding the header and the service rows
            float dp = 14;
            androidx.compose.ui.Modifier.a_2 modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier paddingHorizontal = r2_2.g(modifierCompanion, 16, dp);
            i0.f_2.m_2 verticalArrangement = i0.f_2.c;
            i0.c0_2 columnMeasurePolicy = i0.a0_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializeModifier2 = g2.g_2.c(paddingHorizontal, composer);
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            x4_2.b(setMeasurePolicy, columnMeasurePolicy, composer);
            x4_2.b(setLocalMap, localMap2, composer);
            d0.p_2.a(hashCode2, composer, setKeyHash, composer, keyHashApplier);
            x4_2.b(setModifier, materializeModifier2, composer);

            // Centered header column
            androidx.compose.ui.Modifier padding = r2_2.j(i3_2.d(modifierCompanion, 1.0F), 0.0F, 0.0F, 0.0F, 24, 7);
            i0.c0_2 headerMeasurePolicy = i0.a0_2.a(verticalArrangement, g2.b_2.a_2.n, composer, 48);
            int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializeModifier3 = g2.g_2.c(padding, composer);
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            x4_2.b(setMeasurePolicy, headerMeasurePolicy, composer);
            x4_2.b(setLocalMap, localMap3, composer);
            d0.p_2.a(hashCode3, composer, setKeyHash, composer, keyHashApplier);
            x4_2.b(setModifier, materializeModifier3, composer);
            String title = a1_2.c(mint.dating.R.string.guests_more_title, composer);
            c3_2 textStyle = ((CustomTypography) composer.consume(AppThemes.LocalTypography)).text16;
            nd_2.b(title, null, 0L, e4.v_2.i(18), null, 0L, null, new d4.h_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 3072, 0,
                    65014);
            // An 8 spacer separates the title from the hint, while the gaps between service rows
            // use dp instead.
            s2_2.a(i3_2.e(modifierCompanion, 8), composer);
            p1.p0_2 contentAlpha = q0_2.a;
            long contentColor = ((j1_2) composer.consume(r0_2.a_5)).a;
            // Hint alpha depends on the theme and the content color luminance
            p1.z_2.a(contentAlpha.a((((i1.d0_2) composer.consume(i1.e0_2.a)).g() ? l1_2.h(contentColor) > 0.5 : l1_2.h(contentColor) < 0.5) ? 0.74F : 0.6F),
                    ServicesComposableSingletons.hintContent, composer, 56);
            // Three composer.startReusableNode() calls pair with three composer.endNode() calls: this one after the
            // header, and two at the end. Keep the counts equal.
            composer.endNode();

            // With the header node closed, the rows below become children of the padded column.
            Integer vipDesc = mint.dating.R.string.service_vip_desc;
            GuestsComposeFragment fragment = this.viewModel;
            // All five rows repeat one remember step: the action is rebuilt only when the fragment
            // instance changed or the slot is empty. The steps read consecutive slots, so rows
            // must keep a stable order from one composition to the next.
            boolean invalid = composer.changedInstance(fragment);
            Object vipAction = composer.rememberedValue();
            androidx.compose.runtime.Composer.a_2.a empty = androidx.compose.runtime.Composer.a_2.a;
            if (invalid || vipAction == empty) {
                vipAction = new VipServiceAction(0, fragment);
                composer.updateRememberedValue(vipAction);
            }
            // Each row passes its icon and title resource ids directly and its description id as
            // the boxed Integer taken just above, with false, the remembered action, 0 and 8.
            SettingsActionKt.SettingsAction(mint.dating.R.drawable.icn_vip_serv, mint.dating.R.string.service_vip_text, vipDesc, false,
                    (Function0) vipAction, composer, 0, 8);
            s2_2.a(i3_2.e(modifierCompanion, dp), composer);
            Integer velsaVikDesc = mint.dating.R.string.service_profile_day_desc;
            boolean invalid2 = composer.changedInstance(fragment);
            Object velsaVikAction = composer.rememberedValue();
            if (invalid2 || velsaVikAction == empty) {
                velsaVikAction = new VelsaVikServiceAction(0, fragment);
                composer.updateRememberedValue(velsaVikAction);
            }
            SettingsActionKt.SettingsAction(mint.dating.R.drawable.icn_28_profile_of_the_day, mint.dating.R.string.service_profile_day_text,
                    velsaVikDesc, false, (Function0) velsaVikAction, composer, 0, 8);
            s2_2.a(i3_2.e(modifierCompanion, dp), composer);
            Integer telreTecDesc = mint.dating.R.string.service_fast_fenbefen_desc;
            boolean invalid3 = composer.changedInstance(fragment);
            Object telreTecAction = composer.rememberedValue();
            if (invalid3 || telreTecAction == empty) {
                telreTecAction = new TelreTecServiceAction(0, fragment);
                composer.updateRememberedValue(telreTecAction);
            }
            SettingsActionKt.SettingsAction(mint.dating.R.drawable.icn_28_quick_sympathy, mint.dating.R.string.service_fast_fenbefen_text,
                    telreTecDesc, false, (Function0) telreTecAction, composer, 0, 8);
            s2_2.a(i3_2.e(modifierCompanion, dp), composer);
            Integer profileUpDesc = mint.dating.R.string.service_profile_up_desc;
            boolean invalid4 = composer.changedInstance(fragment);
            Object profileUpAction = composer.rememberedValue();
            if (invalid4 || profileUpAction == empty) {
                profileUpAction = new ProfileUpServiceAction(0, fragment);
                composer.updateRememberedValue(profileUpAction);
            }
            SettingsActionKt.SettingsAction(mint.dating.R.drawable.icn_28_search_up, mint.dating.R.string.service_profile_up_text, profileUpDesc,
                    false, (Function0) profileUpAction, composer, 0, 8);
            s2_2.a(i3_2.e(modifierCompanion, dp), composer);
            Integer writeMeDesc = mint.dating.R.string.service_write_me_desc;
            boolean invalid5 = composer.changedInstance(fragment);
            Object writeMeAction = composer.rememberedValue();
            if (invalid5 || writeMeAction == empty) {
                writeMeAction = new WriteMeServiceAction(1, fragment);
                composer.updateRememberedValue(writeMeAction);
            }
            SettingsActionKt.SettingsAction(mint.dating.R.drawable.icn_28_write_to_me, mint.dating.R.string.service_write_me_text, writeMeDesc,
                    false, (Function0) writeMeAction, composer, 0, 8);
            // Closes the padded column. The following endNode closes the outer column, the reverse
            // of the order in which they were started.
            composer.endNode();
            composer.endNode();
        } else {
            // When skipped, no node is started or ended and the remembered actions stay as they
            // were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
