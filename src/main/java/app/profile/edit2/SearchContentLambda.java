/*
 * Two composable bodies share this class, chosen by the constructor that ran. The FormConfig
 * constructor sets kind 0, which composes AboutMeForm with that config and a mask from
 * updateChangedFlags(1). The z1.i_2 constructor sets kind 1, which calls the content with the
 * composer and 0 unless the composer skips.
 */
package app.profile.edit2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.form.FormConfig;

public final class SearchContentLambda implements Function2 {

    public final int kind;

    public final Object target;

    public SearchContentLambda(FormConfig formConfig, int i) {
        this.kind = 0;
        this.target = formConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                FormConfig formConfig = (FormConfig) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AboutMeFormKt.AboutMeForm(formConfig, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                z1.i_2 content = (z1.i_2) this.target;
                Composer composer2 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // When bits 0 and 1 of the mask equal 2, false is passed and the content may be
                // skipped through skipToGroupEnd; otherwise it runs with a mask of 0.
                if (composer2.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    content.invoke(composer2, Integer.valueOf(0));
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public SearchContentLambda(z1.i_2 content) {
        this.kind = 1;
        this.target = content;
    }
}
