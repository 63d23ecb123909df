/*
 * Compose content that draws SheetContent for a FormConfig fixed at construction. invoke casts its
 * arguments to Composer and Integer and passes the FormConfig on. SheetContent gets
 * RecomposeScopeImplKt.updateChangedFlags(1) in place of the int that invoke receives.
 */
package app.ui.content;

import app.form.FormConfig;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final /* synthetic */ class SingleArgLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ FormConfig source;

    public /* synthetic */ SingleArgLambda(FormConfig profileFieldType, int i) {
        source = profileFieldType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$2(source, (Composer) obj, (Integer) obj2);
    }

    private static final Unit invoke$lambda$2(FormConfig profileFieldType, Composer composer, int i) {
        ProfileFieldSheetKt.SheetContent(profileFieldType, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
