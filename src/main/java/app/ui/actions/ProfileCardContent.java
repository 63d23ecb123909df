package app.ui.actions;

import buttons.ButtonsViewModel;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import app.photo.LoadingIndicatorKt;

public final class ProfileCardContent implements en.n_2 {
    public final int kind;
    public final Object arg;

    /**
     * The first int is ignored. arg must be a ButtonsViewModel for kind 0, a String for kind 1,
     * and a g2.h_2 for any other kind.
     */
    public ProfileCardContent(int unused, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is never read; every branch passes g3_2.a(1) to the composable.
        switch (this.kind) {
            case 0 : {
                ButtonsViewModel buttonsViewModel = (ButtonsViewModel) this.arg;
                p1.o_2 composer = (p1.o_2) obj;
                ButtonsScreenKt.ButtonsScreen(buttonsViewModel, composer, g3_2.a(1));
                return Unit.INSTANCE;
            }
            case 1 : {
                String str2 = (String) this.arg;
                p1.o_2 composer2 = (p1.o_2) obj;
                be.m4_2.a(str2, composer2, g3_2.a(1));
                return Unit.INSTANCE;
            }
            default : {
                g2.h_2 modifier = (g2.h_2) this.arg;
                p1.o_2 composer3 = (p1.o_2) obj;
                LoadingIndicatorKt.LoadingIndicator(modifier, composer3, g3_2.a(1));
                return Unit.INSTANCE;
            }
        }
    }
}
