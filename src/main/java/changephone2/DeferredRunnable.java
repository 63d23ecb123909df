/*
 * Runs work chosen by an int kind on a target held as Object.
 */
package changephone2;


/**
 * Kind 0 activates the Step1ViewHolder's edit text helper; it is the only kind made.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The target must be a Step1ViewHolder; any other type throws ClassCastException
                // when run.
                Step1ViewHolder holder = (Step1ViewHolder) this.target;
                holder.getEditTextHelper().showKeyboard();
                return;
            default:
                // An unknown kind, for example 3, fails with the message "DeferredRunnable kind
                // 3".
                throw new IllegalArgumentException("DeferredRunnable kind " + this.kind);
        }
    }
}
