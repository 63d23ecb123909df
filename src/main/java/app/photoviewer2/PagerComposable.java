/*
 * Replays a ZoomableImage call from a stored photo, callbacks and background color, using change
 * flags captured at construction.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class PagerComposable implements Function2 {
    public final PhotoDetailsRepository.PhotoDetails photo;
    public final Function0 onClick;
    public final Function1 onZoomChanged;
    public final long backgroundColor;
    public final Function0 onDoubleTap;
    /**
     * The flags captured by the constructor; the only source of the flags passed on.
     */
    private final int changed;

    public PagerComposable(PhotoDetailsRepository.PhotoDetails photo, Function0 onClick, Function1 onZoomChanged, long backgroundColor, Function0 onDoubleTap, int changed) {
        this.photo = photo;
        this.onClick = onClick;
        this.onZoomChanged = onZoomChanged;
        this.backgroundColor = backgroundColor;
        this.onDoubleTap = onDoubleTap;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from the change flags captured at construction. changedArg is only cast.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The low bit is forced on, so a captured value of 6 becomes 7 before updateChangedFlags.
        // The Composer and flags go after the captured arguments.
        ZoomableImageKt.ZoomableImage(this.photo, this.onClick, this.onZoomChanged, this.backgroundColor, this.onDoubleTap, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
