package app.profile.photocard;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class PhotoCaptionContent implements n_2 {

    public final String text;
    public final s2.b_2 style;
    public final g2.h_2 modifier;
    public final Float tint;
    public final int changeFlags;
    public final int maxLines;

    public PhotoCaptionContent(String text, s2.b_2 style, g2.h_2 modifier, Float tint, int changeFlags, int maxLines) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.tint = tint;
        this.changeFlags = changeFlags;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        p1.o_2 composer2 = (p1.o_2) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on, e.g. 10 becomes 11; the changed argument is cast and otherwise
        // ignored.
        int changed2 = g3_2.a(changeFlags | 1);

        // maxLines is passed after the composer and flags, not next to text.
        ProfileStatRowKt.statRow(text, style, modifier, tint, composer2, changed2, maxLines);
        return Unit.INSTANCE;
    }
}
