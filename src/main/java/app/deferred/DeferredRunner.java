package app.deferred;

/**
 * Runnable that, when run, passes its stored target to the static
 * BuyCitySideEffectCoroutine.execute.
 */
public final class DeferredRunner implements Runnable {
    public final BuyCitySideEffectCoroutine target;

    public DeferredRunner(BuyCitySideEffectCoroutine target) {
        this.target = target;
    }

    @Override
    public final void run() {
        BuyCitySideEffectCoroutine.execute(target);
    }
}
