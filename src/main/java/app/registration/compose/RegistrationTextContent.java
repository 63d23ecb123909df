/*
 * Holds a modifier and a text. When invoked with a composer, it calls
 * ErrorTextComposables.ErrorText with a fixed g3_2.a(7), the modifier and the text.
 */
package app.registration.compose;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.util.ErrorTextComposables;

public final class RegistrationTextContent implements en.n_2 {
    public final g2.h_2 style;
    public final String $text;

    public RegistrationTextContent(int i, g2.h_2 modifier, String str) {
        // The modifier is kept in the field named style, and the int parameter plays no part.
        this.style = modifier;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ErrorTextComposables.ErrorText(g3_2.a(7), this.style, this.$text, composer);
        return Unit.INSTANCE;
    }
}
