/*
 * Runnable whose action is picked by an int code given at construction. Code 0 casts the target to
 * ViewGroup and requests a layout. Any other code casts the target to EglRenderer and passes it to
 * EglRenderer.f. A target of the wrong type for its code fails with ClassCastException when run.
 */
package app.createpost.adapter;

import android.view.ViewGroup;

import org.webrtc.EglRenderer;

public final class SwitchingRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public SwitchingRunnable(int n, Object object) {
        this.switching_field = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((ViewGroup) this.target).requestLayout();
                return;
            default:
                EglRenderer.f((EglRenderer) this.target);
                return;
        }
    }
}
