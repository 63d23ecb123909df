/*
 * Two-way composable restart lambda over a single target. Kind 0 re-renders a
 * SettingsComposeFragment's content, and any other kind shows PromoServiceKt.PromoService for a
 * ProfileVO. Both branches ignore the incoming flags apart from a type check, and pass flags
 * derived by updateChangedFlags(1).
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.menu.PromoServiceKt;
import app.vo.ProfileVO;

public final class SettingsDialogAction implements Function2 {
    public final int kind;
    public final Object target;

    public SettingsDialogAction(final int changed, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final int kind = this.kind;
        final Object target = this.target;
        // The kind stored at construction must match the target's type, or the cast in the chosen
        // branch throws.
        switch (kind) {
            default: {
                final ProfileVO profileVO = (ProfileVO) target;
                final Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // PromoService takes the composer before the flags.
                PromoServiceKt.PromoService(profileVO, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                final SettingsComposeFragment settingsComposeFragment = (SettingsComposeFragment) target;
                final Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // renderContent takes the flags before the composer, the reverse of PromoService's
                // argument order.
                settingsComposeFragment.renderContent(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
