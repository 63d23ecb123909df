/*
 * Serves two uses, picked by which constructor ran. The String constructor sets kindOne to 0, and
 * invoke passes the text to ScreenTab.Content. The ProfileData constructor sets kindOne to 1, and
 * invoke calls AppThemes.ApplyAppTheme around ProfileDialogContent(1, profile) when the bit test
 * passes. flagOne holds either value as a Serializable and is cast back according to kindOne.
 */
package app.registration.compose;

import java.io.Serializable;

import kotlin.Unit;

import app.deleteprofile.ProfileDialogContent;
import app.theme.AppThemes;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.services.ServiceVipMainActivity2;
import ru.dalmenix.search2.data.ProfileData;

public final class TextOrProfileContent implements en.n_2 {
    public final Serializable flagOne;
    public final int kindOne;

    public TextOrProfileContent(String s, int arg) {
        this.kindOne = 0;
        this.flagOne = s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kindOne) {
            case 0: {
                String d = (String) this.flagOne;
                p1.o_2 composer2 = (p1.o_2) obj;
                ScreenTab.Content(d, composer2, g3_2.a(1));
                return Unit.INSTANCE;
            }
            default: {
                ProfileData it = (ProfileData) this.flagOne;
                p1.o_2 composer3 = (p1.o_2) obj;
                int intValue = (Integer) obj2;
                int i2 = ServiceVipMainActivity2.stable;
                // With 2, (2 & 3) != 2 is false, so the theme call is skipped and composer3.P
                // runs.
                if (composer3.w(intValue & 1, (intValue & 3) != 2)) {
                    AppThemes.ApplyAppTheme(false, null, z1.j_2.c(-849261690, composer3, new ProfileDialogContent(1, it)), composer3, 384, 3);
                } else {
                    composer3.P();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public TextOrProfileContent(ProfileData profileData) {
        this.kindOne = 1;
        this.flagOne = profileData;
    }
}
