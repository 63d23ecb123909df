/*
 * Captures the arguments of one ProfileStatRowKt.statRow call and repeats it when invoked with a
 * composer. These are the text, style, modifier, a boxed Float tint, flags and a line limit.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoCaptionContent implements Function2 {

    public final String text;
    public final s2.b_2 style;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Declared as a boxed Float, so null can be stored and is passed through as is.
     */
    public final Float tint;
    public final int changeFlags;
    public final int maxLines;

    public PhotoCaptionContent(String text, s2.b_2 style, androidx.compose.ui.Modifier modifier, Float tint, int changeFlags, int maxLines) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.tint = tint;
        this.changeFlags = changeFlags;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        // maxLines comes after the flags as the last argument. The incoming changed value plays no
        // part.
        ProfileStatRowKt.statRow(text, style, modifier, tint, composer2, changed2, maxLines);
        return Unit.INSTANCE;
    }
}
