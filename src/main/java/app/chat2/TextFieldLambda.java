/*
 * Keeps a label, a Modifier2, a radius and two ints, and on each invoke passes them with the
 * Composer to MessageContentRenderer.renderImage.
 */
package app.chat2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import g2.Modifier2;

public final class TextFieldLambda implements Function2 {
    public final String label;
    public final Modifier2 colors;
    public final float radius;
    public final int labelRes;
    public final int variant;

    public TextFieldLambda(String label, Modifier2 colors, float radius, int labelRes, int variant) {
        this.label = label;
        this.colors = colors;
        this.radius = radius;
        this.labelRes = labelRes;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // labelRes with its low bit set supplies the flags, so 4 gives 5. variant goes in as the
        // last argument, after the flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(labelRes | 1);
        MessageContentRenderer.renderImage(label, colors, radius, composer, flags, variant);
        return Unit.INSTANCE;
    }
}
