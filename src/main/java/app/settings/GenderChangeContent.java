/*
 * Draws the gender change screen from one UiState snapshot plus the fragment's callbacks. invoke
 * emits a root box holding a column of title, claim banner, label, gender options, error text,
 * claim toggle and accept button, then a loading box when the state asks for it. The banner and
 * options come from the fragment's renderClaimBanner and renderGenderOptions, and the gender,
 * accept and claim callbacks are handed unchanged to the controls.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;

import app.photo.LoadingBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mint.dating.R;

// Screen content: title, claim banner, gender options, error, claim toggle, accept button and loading overlay.
public final class GenderChangeContent implements Function2 {
    public final SettingsGenderViewModel.UiState uiState;
    public final SettingsGenderFragment owner;
    public final Function1 onGenderChange;
    public final Function0 onAccept;
    public final Function1 onClaimAccept;

    public GenderChangeContent(SettingsGenderViewModel.UiState uiState, SettingsGenderFragment settingsGenderFragment, Function1 function1, Function0 function0, Function1 function12) {
        this.uiState = uiState;
        this.owner = settingsGenderFragment;
        this.onGenderChange = function1;
        this.onAccept = function0;
        this.onClaimAccept = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        KProperty<Object>[] properties = SettingsGenderFragment.delegatedProperties;
        // When the low two bits of changed equal 2 and the composer allows skipping, shouldExecute
        // is false and the whole body is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Root box node.
            f3.z0_2 boxPolicy = i0.Function2.d(g2.b_2.a_2.a, false);
            int boxKeyHash = Long.hashCode(composer.q());
            p1.x2_2 boxLocalMap = composer.u();
            g2.h_2.a_2 modifier = g2.h_2.a_2.b;
            g2.h_2 boxModifier = g2.g_2.c(modifier, composer);
            h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            // Policy, local map, key hash and modifier are written to the new node in this order,
            // before any child is emitted.
            p1.x4_2.b(h3.g_2.a_2.f_4, boxPolicy, composer);
            p1.x4_2.b(h3.g_2.a_2.e_4, boxLocalMap, composer);
            p1.x4_2.b(h3.g_2.a_2.g, Integer.valueOf(boxKeyHash), composer);
            p1.x4_2.a(composer, h3.g_2.a_2.h);
            p1.x4_2.b(h3.g_2.a_2.d_4, boxModifier, composer);
            // Scrollable column node inside the box.
            g2.h_2 columnModifier = x.w0_2.a(i0.i3_2.q(modifier), null, 3);
            i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int columnKeyHash = Long.hashCode(composer.q());
            p1.x2_2 columnLocalMap = composer.u();
            g2.h_2 materializedColumnModifier = g2.g_2.c(columnModifier, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            p1.x4_2.b(h3.g_2.a_2.f_4, columnPolicy, composer);
            p1.x4_2.b(h3.g_2.a_2.e_4, columnLocalMap, composer);
            d0.p_2.a(columnKeyHash, composer, h3.g_2.a_2.g, composer, h3.g_2.a_2.h);
            p1.x4_2.b(h3.g_2.a_2.d_4, materializedColumnModifier, composer);
            // 8 goes to the title modifier and the options modifier; 16 goes to the label, options
            // and button modifiers and two spacers.
            float smallPadding = 8;
            g2.h_2 titleModifier = i0.r2_2.f(modifier, smallPadding).J1(new i0.j1_2(g2.b_2.a_2.n));
            s3.c3_2 resolvedStyle = s3.c3_2.a((s3.c3_2) composer.r(i1.nd_2.a), 0L, 0L, null, null, null, 0L, 3, 0L, null, null, 16744447);
            // 18 is converted by e4.v_2.i and passed to the title call as its size, next to the
            // base text color.
            long titleSize = e4.v_2.i(18);
            long jResolveColor = n3.a_2.a(R.color.tabor_base_text_color, composer);
            i1.nd_2.b(f8.a1_2.c(R.string.settings_change_gender_title, composer), titleModifier, jResolveColor, titleSize, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, resolvedStyle, composer, 3072, 0, 65520);
            SettingsGenderFragment settingsGenderFragment = owner;
            // The fragment draws the claim banner itself, called with a null first argument and
            // flags 0.
            settingsGenderFragment.renderClaimBanner(null, composer, 0);
            float padding = 16;
            be.s2_2.a(i0.i3_2.e(modifier, padding), composer);
            g2.h_2 labelModifier = i0.r2_2.h(padding, 0.0F, 2, modifier);
            i1.nd_2.b(f8.a1_2.c(R.string.settings_change_gender_label, composer), labelModifier,
                    n3.a_2.a(R.color.tabor_base_hint_text_color, composer), 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 48, 0, 131064);
            g2.h_2 optionsModifier = i0.r2_2.h(padding, 0.0F, 2, u7.Function2.b(modifier, smallPadding, composer, modifier, 1.0F));
            SettingsGenderViewModel.UiState uiState2 = uiState;
            // The options receive the list and the selected index from the state; a choice goes
            // out through onGenderChange and shows here only when a new instance is drawn with a
            // new state.
            settingsGenderFragment.renderGenderOptions(optionsModifier, uiState2.genderList, uiState2.genderIndex, onGenderChange, composer, 6);
            // Unlike the birth date screen, visibility is the boolean genderError itself and the
            // content is a shared lambda that captures no state.
            x.t0_2.f(uiState2.genderError, null, null, null, null, ComposeLambdas.genderErrorLambda, composer, 1572870, 30);
            be.s2_2.a(i0.i3_2.e(modifier, 24), composer);
            p1.p0_2 contentColor = i1.r0_2.a_5;
            // The claim toggle is built by GenderClaimContent from the same state and
            // onClaimAccept, wrapped with the base text color paired with i1.r0_2.a_5.
            p1.z_2.a(bh.p_2.c(n3.a_2.a(R.color.tabor_base_text_color, composer), contentColor),
                    z1.j_2.c(788416234, composer, new GenderClaimContent(uiState2, onClaimAccept)), composer, 56);
            be.s2_2.a(i0.i3_2.e(modifier, 12), composer);
            g2.h_2 buttonModifier = i0.i3_2.d(i0.r2_2.h(padding, 0.0F, 2, modifier), 1.0F);
            // Enabled only when uiState2.acceptEnabled is true; isLoading does not affect it here.
            StyledButton.Draw(buttonModifier, f8.a1_2.c(R.string.base_accept, composer), ButtonSize.L, ButtonVariant.PRIMARY, null, uiState2.acceptEnabled, false, false, false,
                    false, null, null, null, null, false, null, null, null, onAccept, composer, 3462, 0, 262096);
            be.s2_2.a(i0.i3_2.e(modifier, padding), composer);
            // This z() ends the column opened by the second M(), so the loading box below becomes
            // a sibling of the column inside the root box; the last z() ends the root box.
            composer.z();
            if (uiState2.isLoading) {
                // Each branch opens a group with its own key before the shared S(), so the states
                // with and without the overlay are kept as distinct groups.
                composer.Y(756580942);
                LoadingBoxKt.LoadingBox(0, 0, 3, null, composer);
            } else {
                composer.Y(749267298);
            }
            composer.S();
            composer.z();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
