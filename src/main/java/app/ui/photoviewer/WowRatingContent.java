/*
 * Function2 used as Compose content in one of two modes, chosen by the constructor. Built from a
 * c3_2, it shows the free wow-rating string in the theme's text colour with that style. Built from
 * a FormConfig, it renders ProfileCharacterEditor.content for that form. target holds the
 * constructor's object and kind records which constructor ran, so the cast in invoke matches it.
 */
package app.ui.photoviewer;

import kotlin.jvm.functions.Function2;

import f8.a1_2;

import app.form.FormConfig;

import app.sheet.nd_2;

import kotlin.Unit;

import mint.dating.R;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.profile.edit2.ProfileCharacterEditor;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.ThemeColors;

public final class WowRatingContent implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * Form-mode constructor: kind 1 sends invoke to the default branch, which casts target to
     * FormConfig.
     */
    public WowRatingContent(FormConfig formConfig, int i) {
        this.kind = 1;
        this.target = formConfig;
    }

    @Override
    public final Object invoke(Object object, Object number) {
        switch (this.kind) {
            case 0: {
                c3_2 textStyle = (c3_2) this.target;
                Composer composer = (Composer) object;
                int changed = ((Integer) number).intValue();
                // The body runs unless the low two bits of changed equal 2. Otherwise the group is
                // skipped and nothing is drawn.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The result of a1_2.c for this resource id is the text handed to nd_2.b.
                    String stringResource = a1_2.c(R.string.photo_viewer_wow_rating_free, composer);
                    // The colour is read from the ThemeColors provided under AppThemes.shapeSmall
                    // at this point of composition, so it follows the enclosing theme.
                    long textColor = ((ThemeColors) composer.consume(AppThemes.shapeSmall)).textColor;
                    // Besides the text, the colour and textStyle, every other argument is zero,
                    // null or false, and the final int constant is passed as is.
                    nd_2.b(stringResource, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                FormConfig formConfig = (FormConfig) this.target;
                Composer composer = (Composer) object;
                ((Integer) number).getClass();
                // The form branch ignores the int argument apart from a null check and always
                // passes RecomposeScopeImplKt.updateChangedFlags(1).
                ProfileCharacterEditor.content(formConfig, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Text-mode constructor: kind 0 makes invoke cast target to c3_2.
     */
    public WowRatingContent(c3_2 textStyle) {
        this.kind = 0;
        this.target = textStyle;
    }
}
