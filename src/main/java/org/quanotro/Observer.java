/*
 * Callback base for Observable that remembers the Observable it last joined, so it can cancel and
 * restore itself there. A single observer removes itself before handling its first value.
 */
package org.quanotro;

public abstract class Observer<T> {

    Observable<T> parent;

    private boolean single;

    public Observer() {
    }

    public Observer(boolean single) {
        this.single = single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void cancel() {
        if (parent != null) {
            parent.observers.remove(this);
        }
    }

    public void restore() {
        if (parent != null) {
            parent.observers.add(this);
        }
    }

    /**
     * Because cancel runs before onNotifyData, the observer is already gone if the handler
     * triggers another notification.
     */
    public void notifyData(T data) {
        if (single) {
            cancel();
        }
        onNotifyData(data);
    }

    protected abstract void onNotifyData(T data);
}
