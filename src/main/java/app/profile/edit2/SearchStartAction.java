/*
 * Replays a LifeInfoScreen.LifeSection call with the captured config and the given composer.
 */
package app.profile.edit2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.form.FormConfig;

public final class SearchStartAction implements Function2 {

    public final FormConfig config;

    public SearchStartAction(FormConfig formConfig, int i) {
        this.config = formConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer is unboxed only so that a null throws; the mask is rebuilt from 1 through
        // updateChangedFlags rather than forwarded.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FormConfig formConfig = this.config;
        LifeInfoScreen.LifeSection(formConfig, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
