package changephone2;

import yads.v15;

/**
 * Kind 0 activates the Step1ViewHolder's edit text helper. Any other kind needs a v15 target, or
 * the cast throws.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int value, Object obj) {
        this.kind = value;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Step1ViewHolder holder = (Step1ViewHolder) this.target;
                holder.editTextHelper.activate();
                return;
            default: {
                ((v15) this.target).f();
                return;
            }
        }
    }
}
