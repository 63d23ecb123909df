package app.settings;

import app.menu.PromoServiceKt;
import app.vo.ProfileVO;

/**
 * kind 0 renders the settings content of a SettingsComposeFragment; any other kind renders the
 * promo service for a ProfileVO. changed is not stored.
 */
public final class SettingsDialogAction implements en.n_2 {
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
        switch (kind) {
            default: {
                final ProfileVO profileVO = (ProfileVO) target;
                final p1.o_2 composer = (p1.o_2) composerArg;
                ((Integer) flagsArg).getClass();
                PromoServiceKt.PromoService(profileVO, composer, p1.g3_2.a(1));
                return kotlin.Unit.a;
            }
            case 0: {
                final SettingsComposeFragment settingsComposeFragment = (SettingsComposeFragment) target;
                final p1.o_2 composer2 = (p1.o_2) composerArg;
                ((Integer) flagsArg).getClass();
                // The incoming flags are ignored apart from requiring an Integer.
                settingsComposeFragment.renderContent(p1.g3_2.a(1), composer2);
                return kotlin.Unit.a;
            }
        }
    }
}
