/*
 * Calls ComposableContainer.drawContainer with the stored icon, id and content plus the Composer
 * passed in. The changed flags get bit 0 set and go through updateChangedFlags, while flags are
 * passed on unchanged, so 4 stays 4.
 */
package app.ui.compose;

import en.Function2;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacedLambda implements Function2 {
    public final x2_2 icon;
    public final long id;
    public final z1.i_2 content;
    public final int changed;
    public final int flags;

    /**
     * Stores the arguments in the order drawContainer takes them.
     */
    public SpacedLambda(x2_2 icon, long id, z1.i_2 content, int changed, int flags) {
        this.icon = icon;
        this.id = id;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj22){
        Composer composer = (Composer) obj;
        ((Integer) obj22).intValue();
        ComposableContainer.drawContainer(icon, this.id,this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
