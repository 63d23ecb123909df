/*
 * Calls AppThemes.ApplyAppTheme with the captured enabled flag, AppFlavorTelecom value and content
 * lambda. The flags are recomputed from the captured changed value, and changedFlags is passed
 * through unchanged.
 */
package app.theme;

import app.links.AppFlavorTelecom;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class ComposeWrapperLambda implements n_2 {
    public final i_2 composer;
    public final int changed;
    public final int changedFlags;
    public final AppFlavorTelecom state;
    public final boolean enabled;

    public ComposeWrapperLambda(boolean enabled, AppFlavorTelecom appFlavorTelecom, i_2 composableLambda, int changed, int changedFlags) {
        this.enabled = enabled;
        this.state = appFlavorTelecom;
        this.composer = composableLambda;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast to Integer; its value plays no part.
        o_2 composer = (o_2) obj;
        ((Integer)obj2).getClass();
        // OR-ing with 1 sets the lowest bit before g3_2.a. For example, changed 6 becomes 7, while
        // 7 stays 7.
        int updatedFlags = g3_2.a(this.changed | 1);
        boolean enabled = this.enabled;
        AppFlavorTelecom appFlavorTelecom = this.state;
        i_2 composableLambda = this.composer;
        int defaults = this.changedFlags;
        AppThemes.ApplyAppTheme(enabled, appFlavorTelecom, composableLambda, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
