package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

/**
 * Captures ZoomableImage's arguments so the image can be composed again with the same photo,
 * callbacks and background.
 */
public final class PagerComposable implements Function2 {
    public final PhotoDetailsRepository.PhotoDetails photo;
    public final Function0 onClick;
    public final Function1 onZoomChanged;
    public final long backgroundColor;
    public final Function0 onDoubleTap;
    private final int changed;

    public PagerComposable(PhotoDetailsRepository.PhotoDetails photo, Function0 onClick, Function1 onZoomChanged, long backgroundColor, Function0 onDoubleTap, int i) {
        this.photo = photo;
        this.onClick = onClick;
        this.onZoomChanged = onZoomChanged;
        this.backgroundColor = backgroundColor;
        this.onDoubleTap = onDoubleTap;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from the change flags captured at construction. obj2 is only cast.
        int a = ChangedFlags.update(this.changed | 1);
        ZoomableImageKt.ZoomableImage(this.photo, this.onClick, this.onZoomChanged, this.backgroundColor, this.onDoubleTap, composer, a);
        return Unit.INSTANCE;
    }
}
