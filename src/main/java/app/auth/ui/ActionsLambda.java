/*
 * Holds the six arguments of an AuthorizationSupport call so that the call can be made again
 * later. invoke takes a p1.o_2 from its first argument and ignores the Integer second argument. It
 * forwards the stored values, that object and flags from g3_2.a(1), then returns Unit.INSTANCE.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class ActionsLambda implements en.n_2 {
    public final boolean showSupportLinks;
    public final g2.h_2 modifier;
    public final Function0 onHelp;
    public final Function0 onContact;
    public final Function0 onFaq;
    public final Function0 onCancel;

    public ActionsLambda(boolean showSupportLinks, g2.h_2 modifier, Function0 onHelp, Function0 onContact, Function0 onFaq, Function0 onCancel, int changedFlags) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.showSupportLinks = showSupportLinks;
        this.modifier = modifier;
        this.onHelp = onHelp;
        this.onContact = onContact;
        this.onFaq = onFaq;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The flags are always the constant 1 passed through g3_2.a, whatever int was given to the
        // constructor.
        int $composer = g3_2.a(1);

        AuthorizationSupportKt.AuthorizationSupport(this.showSupportLinks, this.modifier, this.onHelp, this.onContact, this.onFaq, this.onCancel, composer, $composer);

        return Unit.INSTANCE;
    }
}
