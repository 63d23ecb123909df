/*
 * A two-argument callback that draws the stored profile's info followed by age-group buttons, but
 * only when p_2.I returns false for the description.
 */
package app.composables;

import app.ui.compose.AgeGroupButtonsKt;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import en.n_2;

import kotlin.Unit;

import app.graphics.layer.j1_2;

import androidx.compose.runtime.o_2;

import app.profile.view.ProfileInfoKt;

import wp.p_2;

import app.vo.ProfileVO;

public final class ProfileFooter implements n_2 {
    public final ProfileVO profile;

    public ProfileFooter(ProfileVO profile) {
        this.profile=profile;
    }

    @Override
    public final Object invoke(Object obj,Object obj2) {
        o_2 composer =(o_2) obj;
        // Passes bit 0 of the flags and whether the low two bits differ from 2; flags of 2 give
        // false as the second value. If w returns false, only P is called and nothing is drawn.
        if(composer.w( (int)(Integer) obj2 &1 , ((int)(Integer) obj2 &3)!=2)) {
            if(!p_2.I(profile.description)) {
                composer.Y(-264873207);
                long accent=((ThemeColors) composer.r(AppThemes.LocalThemeColors)).accent;
                ProfileInfoKt.ProfileInfo(profile,false, false, false, false, false, false,new j1_2(accent), composer, 221184, 206);
                AgeGroupButtonsKt.AgeGroupButtons(2, composer, 6);
            }else {composer.Y(-271216737);}
            composer.S();
        }else {composer.P();}
        return Unit.INSTANCE;
    }
}
