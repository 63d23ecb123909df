/*
 * Runnable that drives a repeating one-second tick for RestorePasswordFragment: each run calls
 * tick and then posts a fresh PeriodicRunnable on the fragment's handler, so the chain keeps
 * rescheduling itself.
 */
package app.restorepassword;

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment;

public final class PeriodicRunnable implements Runnable {
    public final RestorePasswordFragment this$0;

    public PeriodicRunnable(RestorePasswordFragment value) {
        this.this$0 = value;
    }

    @Override
    public final void run() {
        ln.k_2<Object>[] delegatedProperties = RestorePasswordFragment.$$delegatedProperties;
        RestorePasswordFragment fragment = this$0;
        // tick runs before the next post, so each run ticks once and the ticks are at least a
        // second apart.
        fragment.tick();
        // Schedules the next tick one second later.
        fragment.handler.postDelayed(new PeriodicRunnable(fragment), 1000L);
    }
}
