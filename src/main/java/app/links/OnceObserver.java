/*
 * Observer wrapper that forwards a value to the inner observer only when it can flip the owner's
 * wasSet flag from true to false.
 */
package app.links;

import androidx.lifecycle.Observer;

public final class OnceObserver<T> implements Observer<T> {
	public final LiveEvent owner;
	public final Observer<T> observer;

	public OnceObserver(LiveEvent owner, Observer<T> observer) {
		this.owner = owner;
		this.observer = observer;
	}

	@Override
	public final void onChanged(T data) {
		// A successful flip clears the flag, so a later change is dropped until the flag is set
		// true again.
		if (owner.wasSet.compareAndSet(true, false)) {
			observer.onChanged(data);
		}
	}
}
