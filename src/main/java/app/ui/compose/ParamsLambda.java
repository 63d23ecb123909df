/*
 * Calls CountBadge.drawBadge with a stored count, modifier, both colors and style plus the
 * Composer passed in; the int second argument is read and discarded.
 */
package app.ui.compose;

import app.ui.e0_2;

import en.Function2;

import g2.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Each invoke repeats the same drawBadge call, so the captured values stay as they were when
 * built; every field is final.
 */
public final class ParamsLambda implements Function2 {
    public final int count;
    public final Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final e0_2 style;

    public ParamsLambda(int count, Modifier modifier, long backgroundColor, long contentColor, e0_2 style, int changed) {
        this.count = count;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CountBadge.drawBadge(count, this.modifier, backgroundColor, contentColor, style, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
