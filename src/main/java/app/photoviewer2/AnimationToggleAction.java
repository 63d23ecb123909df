/*
 * Toggles zoom for a tap on the photo. The tap position is read but not used. Shared zoom state
 * flips between 1x and 3x, and the callback is told the new zoomed flag.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

public final class AnimationToggleAction implements Function1 {
    public final Function1 onZoomChanged;
    public final MutableFloatState scale;
    public final MutableState offset;
    public final Offset zero;

    public AnimationToggleAction(Function1 onZoomChanged, MutableFloatState scale, MutableState offset, Offset zero) {
        this.onZoomChanged = onZoomChanged;
        this.scale = scale;
        this.offset = offset;
        this.zero = zero;
    }

    @Override
    public final Object invoke(Object position) {
        Offset it = (Offset) position;
        // Any scale above 1 counts as zoomed. So 1.5 goes back to 1, while 1.0 or 0.8 jumps to 3.
        if (this.scale.getFloatValue() > 1.0f) {
            this.scale.setFloatValue(1.0f);
            // The pan offset is reset only when zooming out. Zooming in keeps whatever offset is
            // already stored.
            this.offset.setValue(this.zero);
            this.onZoomChanged.invoke(Boolean.FALSE);
        } else {
            this.scale.setFloatValue(3.0f);
            this.onZoomChanged.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
