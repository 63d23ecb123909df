package app.bridge;

import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity;

import yads.tq3;

/**
 * Dispatches by {@code mode}: a forwarding call, otherwise the photo id
 * passed to the activity's intent (-1 if absent).
 */
public final class PhotoIdSupplierDw implements Function0 {
    public final int mode;
    public final Object target;

    public PhotoIdSupplierDw(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Mode 0 needs a tq3 target; any other mode needs the activity.
        switch (mode) {
            case  0: return tq3.u7((tq3) target);
            default: {
        FenbefenPhotoViewerActivity a = (FenbefenPhotoViewerActivity) target;
        // The key must match the one the launching code puts into the intent. -1 means no id was
        // passed, and the long is returned boxed.
        return a.getIntent().getLongExtra("extra.PHOTO_ID", -1L);
    }
        }
    }
}
