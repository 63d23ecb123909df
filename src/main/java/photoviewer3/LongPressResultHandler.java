/*
 * A Function1 that serves two cases chosen by kind, with its three Object slots cast differently
 * in each case. Kind 0 takes a Boolean result, clears a flag, tracks a long press and sends
 * WowForCoins with that Boolean. Any other kind hands a View, a p41, an fs2 and the argument to
 * v41.d and returns its result.
 */
package photoviewer3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;

import app.ui.html.ClickTracker;

import yads.fs2;
import yads.p41;
import yads.v41;

public final class LongPressResultHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind argument comes last in this constructor, while the other kind-switching classes
     * here take it first.
     */
    public LongPressResultHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ClickTracker clickTracker = (ClickTracker) this.first;
                Function1 function1 = (Function1) this.second;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) this.third;
                // Unboxing throws NullPointerException on a null argument, so kind 0 needs a
                // non-null Boolean.
                boolean bool = (Boolean) obj;
                GalleryScreenKt.setFlag(mutableState, false);
                clickTracker.track(ClickTracker.ClickType.LongPress);
                function1.invoke(new PhotoViewerAction.WowForCoins(bool));
                return Unit.INSTANCE;
            default:
                return v41.d((View) this.first, (p41) this.second, (fs2) this.third, obj);
        }
    }
}
