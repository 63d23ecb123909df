/*
 * Composable body that wraps the subscribe settings screen in AppThemes.ApplyAppTheme. The themed
 * content is a DispatchContent built from the captured fragment and visible flag and passed
 * through z1.j_2.c.
 */
package app.clouds.subscribe;

import androidx.compose.runtime.Composer;

import app.theme.AppThemes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetContent implements Function2 {
    public final CloudsTopSubscribeSettingsFragment fragment;
    public final boolean visible;

    public SheetContent(CloudsTopSubscribeSettingsFragment cloudsTopSubscribeSettingsFragment, boolean z) {
        this.fragment = cloudsTopSubscribeSettingsFragment;
        this.visible = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // This is the same two-bit flag test as in DispatchContent. When it fails, no theme is
        // applied and no DispatchContent is created.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // A fresh DispatchContent is allocated on every call that passes the check.
            AppThemes.ApplyAppTheme(false, null, z1.j_2.c(1790386945, composer, new DispatchContent(this.fragment, this.visible)), composer, 384, 3);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
