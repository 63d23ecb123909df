/*
 * Redraws a scrollable surface by calling ScrollTopSurface.drawSurface with every value captured
 * at construction plus the Composer that Compose passes in. The int second argument is unboxed and
 * dropped; only the stored changed flags, with bit 0 set, go through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.ui.compose;

import app.scroll.a1_2;

import en.Function2;

import g2.Modifier;

import app.layout.w2_2;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds one call's worth of arguments so the same drawSurface call can be made again on each
 * invoke.
 */
public final class ContentLambda implements Function2 {
    public final Modifier modifier;
    public final m0_2 state;
    public final w2_2 contentPadding;
    public final i0.f_2.m_2 verticalArrangement;
    public final g2.b_2.b_3 horizontalAlignment;
    public final a1_2 flingBehavior;
    public final boolean userScrollEnabled;
    public final long color;
    public final float offset;
    public final Function1 content;
    /**
     * Caller's changed flags; the lowest bit is forced on at each call, so 6 is passed on as 7
     * before updateChangedFlags.
     */
    public final int changed;

    public ContentLambda(Modifier modifier, m0_2 state, w2_2 contentPadding, i0.f_2.m_2 verticalArrangement,
            g2.b_2.b_3 horizontalAlignment, a1_2 flingBehavior, boolean userScrollEnabled, long color, float offset,
            Function1 content, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.color = color;
        this.offset = offset;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments go in constructor order, with the composer and the flags after content.
        ScrollTopSurface.drawSurface(modifier, this.state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, color, offset, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
