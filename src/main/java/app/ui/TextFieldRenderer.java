/*
 * Restarts the image composable with the painter, text, modifier, alignment, shape, scale, tint
 * and masks captured when this object was built. The Integer second argument is not read.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

import app.graphics.layer.ColorTint;

import kotlin.Unit;

import layout.ShapeDefaults;

import modifier.Alignment;
import modifier.Modifier2;

import painter.IconPainter;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes the image composable with the captured painter, text and layout arguments.
 */
public final class TextFieldRenderer implements Function2 {
    public final IconPainter painter;
    public final String text;
    public final Modifier2 modifier;
    public final Alignment alignment;
    public final ShapeDefaults shape;
    public final float scale;
    public final ColorTint brush;
    public final int changed;
    public final int mask;

    public TextFieldRenderer(IconPainter painter, String text, Modifier2 modifier, Alignment alignment, ShapeDefaults shape, float scale, ColorTint brush, int changed, int mask) {
        this.painter = painter;
        this.text = text;
        this.modifier = modifier;
        this.alignment = alignment;
        this.shape = shape;
        this.scale = scale;
        this.brush = brush;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is ORed into the stored flags before updateChangedFlags converts them, while mask
        // is passed on unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The argument order follows ImageRenderer.render, with the composer and the converted
        // flags placed between the tint and the mask.
        ImageRenderer.render(painter, text, modifier, alignment, shape, scale, brush, composer, changedFlags, mask);
        return Unit.INSTANCE;
    }
}
