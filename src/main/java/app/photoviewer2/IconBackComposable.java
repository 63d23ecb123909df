/*
 * Draws a back-arrow icon tinted with the captured color, or skips the group when the Composer
 * says nothing needs composing.
 */
package app.photoviewer2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import material.IconComposable;
import resources.Painters;
import androidx.compose.runtime.Composer;

public final class IconBackComposable implements Function2 {
    public final long tint;

    public IconBackComposable(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low two bits of the flags decide: with value 2, (2 & 3) == 2, so the second argument
        // is false; with value 3 or 1, it is true.
        if (composer.shouldCompose(intValue & 1, 2 != (3 & intValue))) {
            // No content description or modifier is given. The flags 56 and 4 are passed as fixed
            // values with the tint.
            IconComposable.icon(Painters.painterResource(mint.dating.R.drawable.icn_24_back, 6, composer), null, null, this.tint, composer, 56, 4);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
