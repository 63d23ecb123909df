/*
 * Two-way composable content lambda. For a SettingsFragment it builds the hide-profile section: a
 * layout node holding a section header and a panel shown only when hide-profile state exists,
 * followed by the progress content. For a SupportFaqComponents it renders NoResultsShort. The
 * constructor fixes the kind, 0 or 1, and any kind other than 0 takes the default branch.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.callbacks4.SupportFaqComponents;
import app.ui6.SectionHeaderKt;

import h3.e0_2$a;

import kotlin.Unit;

import androidx.compose.runtime.x4_2;

public final class SettingsHideProfileScreen implements Function2 {
    public final int kind;
    public final Object target;

    public SettingsHideProfileScreen(final SettingsFragment settingsFragment) {
        this.kind = 0;
        this.target = settingsFragment;
    }

    public SettingsHideProfileScreen(final SupportFaqComponents supportFaqComponents, final int changed) {
        this.kind = 1;
        this.target = supportFaqComponents;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final int kind = this.kind;
        // This stays true and is what the panel receives whenever hideProfileState holds a
        // non-null value.
        final boolean visible = true;
        final Object target = this.target;
        switch (kind) {
            default: {
                final Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                ((SupportFaqComponents) target).NoResultsShort(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            }
            case 0: {
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                final Composer composer = (Composer) composerArg;
                final int intValue = (Integer) flagsArg;
                final int defaultMode = SettingsFragment.DEFAULT_MODE;
                // The whole layout is skipped when flags are 2, leaving the earlier composition in
                // place.
                if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
                    final i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
                    // Long.hashCode folds the 64-bit value into an int by XOR-ing its two halves;
                    // for example, 0x1_00000002 becomes 1 ^ 2 = 3.
                    final int hashCode = Long.hashCode(composer.q());
                    final p1.x2_2 compositionLocalMap = composer.u();
                    final g2.h_2 modifier = g2.g_2.c(g2.h_2.a_2.b, composer);
                    h3.g_2.B1.getClass();
                    final e0_2$a factory = h3.g_2.a_2.b_5;
                    // a node can only be emitted when an applier is present
                    if (composer.l() == null) {
                        hp.e0_2.d();
                        throw null;
                    }
                    // When h() is true the factory goes to O; otherwise v() is called without it.
                    composer.M();
                    if (composer.h()) {
                        composer.O(factory);
                    }
                    else {
                        composer.v();
                    }
                    // Each x4_2.b call pairs a key from h3.g_2.a_2 with one prepared value: the
                    // measure policy, the composition local map, the boxed hash and the modifier,
                    // while x4_2.a takes a key alone.
                    x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
                    x4_2.b(h3.g_2.a_2.e_4, compositionLocalMap, composer);
                    final Integer compositeKeyHash = hashCode;
                    x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer);
                    x4_2.a(composer, h3.g_2.a_2.h);
                    x4_2.b(h3.g_2.a_2.d_4, modifier, composer);
                    // The header shows the hide-profile title string, passed with 0 and null as
                    // its other arguments.
                    SectionHeaderKt.SectionHeader(0, null, f8.a1_2.c(mint.dating.R.string.settings_hide_profile_title, composer), composer);
                    // The first argument is true exactly when hideProfileState is non-null, so an
                    // empty state passes false. The panel content is a ComposeLambdaWrapper of
                    // kind 0 for this fragment.
                    x.t0_2.f(settingsFragment.getViewModel().hideProfileState.getValue() == null ? false : visible, null, null, null, null,
                            z1.j_2.c(-1700129232, composer, new ComposeLambdaWrapper(0, settingsFragment)), composer, 1572870, 30);
                    // The progress call comes after z(), so it is made after the header and the
                    // panel.
                    composer.z();
                    // progress must hold a Boolean or null, or the cast throws; the shared
                    // SettingsConstants.sharedCache is passed as its content.
                    x.t0_2.d((Boolean) settingsFragment.getViewModel().progress.getValue(), null, null, null, null, SettingsConstants.sharedCache, composer, 196608, 30);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
