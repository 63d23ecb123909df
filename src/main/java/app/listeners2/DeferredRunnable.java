package app.listeners2;

import android.graphics.drawable.AnimationDrawable;

import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity;

/**
 * Action depends on kind: 0 starts the AnimationDrawable payload, any other value offers the
 * EditPostActivity payload's themes to choose from.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DeferredRunnable(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {

        // The payload type must match kind, or the cast throws when run.
        switch (this.kind) {
            case 0: {
                final AnimationDrawable drawable = (AnimationDrawable)this.payload;
                drawable.start();
                return;
            }

            default:
                ((EditPostActivity)this.payload).getViewModel().publishInterests();
                break;
        }
    }
}
