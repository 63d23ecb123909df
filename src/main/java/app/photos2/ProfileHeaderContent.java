/*
 * Lays out the profile header when shouldExecute allows it. It builds a modifier from i3_2.c and
 * the background color of the theme colors read from AppThemes.localColors, then adds horizontal
 * and bottom padding. Every stored header value is handed to a new ProfileCardContent, wrapped
 * through z1.j_2.c with a fixed key, and passed with the padded modifier to i0.x_2.a. Otherwise
 * skipToGroupEnd is called.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import app.layout.i3_2;
import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.j2_2;

import androidx.compose.runtime.State;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.ThemeColors;
import app.vo.ProfileVO;

public final class ProfileHeaderContent implements kotlin.jvm.functions.Function2 {
    /**
     * Despite its name, $viewModel holds a ProfileVO, the same type ProfileBodyContent keeps as
     * $profileVO.
     */
    public final ProfileVO $viewModel;
    public final Function0<Unit> $onBack;
    /**
     * Both State fields are only forwarded to ProfileCardContent and are never read here.
     */
    public final State $toolbarVisiblityState$delegate;
    public final String $title;
    public final c3_2 $titleStyle;
    public final String $subtitle;
    public final c3_2 $viewStyle;
    public final State $photoVisiblityState$delegate;
    public final boolean $isVisible;

    public ProfileHeaderContent(ProfileVO profileVO, Function0<Unit> function0, State state, String str, c3_2 textStyle, String str2, c3_2 textStyle2, State state2, boolean z) {
        this.$viewModel = profileVO;
        this.$onBack = function0;
        this.$toolbarVisiblityState$delegate = state;
        this.$title = str;
        this.$titleStyle = textStyle;
        this.$subtitle = str2;
        this.$viewStyle = textStyle2;
        this.$photoVisiblityState$delegate = state2;
        this.$isVisible = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        int intValue = (Integer) obj2;
        // shouldExecute gets (intValue & 3) != 2 and the low bit of intValue.
        if (composable.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            androidx.compose.ui.Modifier modifier = a0.Composer.b(i3_2.c, ((ThemeColors) composable.consume(AppThemes.localColors)).background, j2_2.a);
            // Less bottom padding when the font scale is enlarged
            androidx.compose.ui.Modifier paddedModifier = r2_2.j(r2_2.h(ProfileCardLayout.horizontalPadding, 0.0F, 2, modifier), 0.0F, 0.0F, 0.0F,
                    ((e4.d_2) composable.consume(i3.j2_2.h_4)).F1() > 1.0F ? 8 : 12, 7);
            // Bottom padding is 8 when F1() of the consumed e4.d_2 exceeds 1.0F (for example 1.15)
            // and 12 at 1.0F or below. The number -1161173166 is a fixed constant passed to
            // z1.j_2.c together with the composer.
            z1.i_2 content = z1.j_2.c(-1161173166, composable, new ProfileCardContent(this.$viewModel, this.$onBack, this.$toolbarVisiblityState$delegate, this.$title, this.$titleStyle, this.$subtitle, this.$viewStyle, this.$photoVisiblityState$delegate, this.$isVisible));
            i0.x_2.a(paddedModifier, g2.b_2.a_2.h, false, content, composable, 3120, 4);
        } else {
            composable.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
