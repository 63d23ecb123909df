/*
 * Captures a photo, two colors, a notice text resource and a click callback. It replays them into
 * photoWithBlockedNotice whenever it is invoked with a Composer, so the blocked-photo view can be
 * redrawn from stored values.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class ItemComposable implements Function2 {
    public final PhotoDetailsRepository.PhotoDetails photo;
    public final long backgroundColor;
    public final long contentColor;
    /**
     * Passed on as an int resource id. It is not resolved here.
     */
    public final int noticeTextRes;
    public final Function0 onClick;

    public ItemComposable(PhotoDetailsRepository.PhotoDetails photo, long backgroundColor, long contentColor, int noticeTextRes, Function0 onClick, int i) {
        this.photo = photo;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.noticeTextRes = noticeTextRes;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags are rebuilt from the constant 1. The caller's integer is only cast, which throws
        // if it is null.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments follow the captured order, then the Composer and the flags.
        PhotoBlockedKt.photoWithBlockedNotice(this.photo, this.backgroundColor, this.contentColor, this.noticeTextRes, this.onClick, composer, a);
        return Unit.INSTANCE;
    }
}
