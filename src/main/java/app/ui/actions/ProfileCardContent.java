package app.ui.actions;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import buttons.ButtonsViewModel;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.photo.LoadingIndicatorKt;

public final class ProfileCardContent implements Function2 {
    public final int kind;
    public final Object arg;

    /**
     * The first int is ignored. arg must be a ButtonsViewModel for kind 0, a String for kind 1,
     * and a Modifier for any other kind.
     */
    public ProfileCardContent(int unused, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is never read; every branch passes RecomposeScopeImplKt.updateChangedFlags(1) to the composable.
        switch (this.kind) {
            case 0 : {
                ButtonsViewModel buttonsViewModel = (ButtonsViewModel) this.arg;
                Composer composer = (Composer) obj;
                ButtonsScreenKt.ButtonsScreen(buttonsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1 : {
                String str2 = (String) this.arg;
                Composer composer2 = (Composer) obj;
                be.m4_2.a(str2, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default : {
                Modifier modifier = (Modifier) this.arg;
                Composer composer3 = (Composer) obj;
                LoadingIndicatorKt.LoadingIndicator(modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
