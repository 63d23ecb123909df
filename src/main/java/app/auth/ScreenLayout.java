/*
 * Builds the outer container of the login screen from the theme's ThemeColors.backgroundColor,
 * wrapped by h4_2.b and then by onDrawn bound to onBack. It hands that modifier to i0.x_2.a
 * together with a LoginScreenContent lambda. The state and the fifteen callbacks other than onBack
 * pass straight into LoginScreenContent; onBack reaches only onDrawn. Nothing is built unless the
 * flag test passes.
 */
package app.auth;

import authorization.DrawnModifiersKt;

import app.layout.h4_2;
import app.layout.i3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.links.AppFlavorTelecom;

import app.graphics.layer.j2_2;

import app.theme.AppThemes;
import app.theme.ThemeColors;
import auth.ui.AuthorizationUiState;

public final class ScreenLayout implements en.n_2 {
    public final Function0 onBack;
    public final AuthorizationUiState state;
    public final Function0 onNavigateUp;
    public final Function0 onOpenSettings;
    public final Function0 onOpenHelp;
    public final Function0 onOpenProfile;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function0 onSearch;
    public final Function1 onQueryChange;
    public final Function1 onSelect;
    public final Function1 onFilter;
    public final Function0 onClear;
    public final Function0 onShare;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final Function0 onDismiss;

    /**
     * Thirteen Function0 and three Function1 parameters are matched only by position, so swapping
     * two of the same type compiles and silently rewires the screen's actions.
     */
    public ScreenLayout(Function0 onBack, AuthorizationUiState state, Function0 onNavigateUp, Function0 onOpenSettings, Function0 onOpenHelp, Function0 onOpenProfile, Function0 onRefresh, Function0 onRetry, Function0 onSearch, Function1 onQueryChange, Function1 onSelect, Function1 onFilter, Function0 onClear, Function0 onShare, Function0 onPrimaryAction, Function0 onSecondaryAction, Function0 onDismiss) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.brandScope;
        this.onBack = onBack;
        this.state = state;
        this.onNavigateUp = onNavigateUp;
        this.onOpenSettings = onOpenSettings;
        this.onOpenHelp = onOpenHelp;
        this.onOpenProfile = onOpenProfile;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onSearch = onSearch;
        this.onQueryChange = onQueryChange;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onClear = onClear;
        this.onShare = onShare;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.brandScope;
        p1.o_2 composer = (p1.o_2) composerObject;
        int intValue = (Integer) changedObject;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // The color is read through AppThemes.shapeSmall as ThemeColors on every pass, so the
            // background follows whichever theme value is current there.
            g2.h_2 background = a0.o_2.b(i3_2.c, ((ThemeColors) composer.r(AppThemes.shapeSmall)).backgroundColor, j2_2.a);
            Function0 onBack = this.onBack;
            // onDrawn wraps the already-wrapped background modifier, so onBack is attached to the
            // same modifier the container receives.
            g2.h_2 onDrawn = DrawnModifiersKt.onDrawn(h4_2.b(background), onBack);
            // A new LoginScreenContent is created on each pass through this branch, taking state
            // and the fifteen callbacks in field order, and is passed through z1.j_2.c as the
            // container's content.
            i0.x_2.a(onDrawn, null, false, z1.j_2.c(1617550803, composer, new LoginScreenContent(this.state, this.onNavigateUp, this.onOpenSettings, this.onOpenHelp, this.onOpenProfile, this.onRefresh, this.onRetry, this.onSearch, this.onQueryChange, this.onSelect, this.onFilter, this.onClear, this.onShare, this.onPrimaryAction, this.onSecondaryAction, this.onDismiss)), composer, 3072, 6);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
