/*
 * Runs one zero-argument action by kind, using target and argument. Kind 0 reports a press gesture
 * and then sends a like action, kind 1 launches a LayoutCoroutine in the given scope only when the
 * LayoutMetrics report ready, and any other kind passes a click listener and view to bt0.a.
 */
package photoviewer3;

import android.view.View;

import app.ui.html.HtmlActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import o0.LayoutCoroutine;
import o0.LayoutMetrics;

import app.photoviewer.PhotoViewerAction;

import yads.bt0;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                HtmlActionHandler handler = (HtmlActionHandler) target;
                Function1 action = (Function1) argument;
                // The gesture is reported before the action runs, so the handler sees the press
                // ahead of the like.
                handler.onGesture(HtmlActionHandler.Gesture.Press);
                action.invoke(PhotoViewerAction.LikeClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                LayoutMetrics source = (LayoutMetrics) target;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) argument;
                // The returned Boolean tells the caller whether a coroutine was launched: false
                // means the metrics were not ready and nothing started.
                boolean success = false;
                if (source.isReady()) {
                    zp.g_2.b(scope, null, null, new LayoutCoroutine(source, null), 3);
                    success = true;
                }
                return success;
            default:
                View.OnClickListener listener = (View.OnClickListener) target;
                View view = (View) argument;
                return bt0.a(listener, view);
        }
    }
}
