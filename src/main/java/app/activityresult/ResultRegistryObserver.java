/*
 * Ties a keyed result callback to a lifecycle. On start it puts the callback into the registry's
 * callbacks map and hands it any result waiting in pendingResults or in the saved bundle. On stop
 * it takes the callback out of the map, and on destroy it asks the registry to release the key.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import bundle.BundleUtils;

public final class ResultRegistryObserver implements LifecycleEventObserver {

	public final ResultHandle registry;

	public final ResultCallback callback;

	public final ActivityResultContract contract;

	public final String key;


	public ResultRegistryObserver(ResultHandle registry, String key, ResultCallback callback, ActivityResultContract contract) {
		this.registry = registry;
		this.key = key;
		this.callback = callback;
		this.contract = contract;
	}

	@Override
	public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
		ResultHandle reg = registry;
		Map callbacks = reg.callbacks;
		Lifecycle.Event startEvent = Lifecycle.Event.ON_START;

		if (startEvent == event) {
			Map pending = reg.pendingResults;
			Bundle saved = reg.savedState;
			String key = this.key;

			ResultCallback cb = this.callback;
			ActivityResultContract contract = this.contract;

			ResultHandle.RegisteredCallback registered = new ResultHandle.RegisteredCallback(contract, cb);

			// The callback is registered before the stored results are handed over, so it is
			// already in the map when they reach it.
			callbacks.put(key, registered);

			// deliver a result that arrived while stopped
			if (pending.containsKey(key)) {
				Object result = pending.get(key);
				// The entry is removed so that a later start does not deliver the same result
				// again.
				pending.remove(key);
				cb.onActivityResult(result);
			}

			ParsedResult activityResult = (ParsedResult)BundleUtils.getParcelable(saved, key);

			if (activityResult != null) {
				// The saved entry is dropped first, so the stored result reaches the callback at
				// most once.
				saved.remove(key);
				// The contract turns the raw result code and data into the typed value that the
				// callback receives.
				cb.onActivityResult(contract.parseResult(activityResult.resultCode, activityResult.data));
			}
		} else {
			if (Lifecycle.Event.ON_STOP == event) {
				String key = this.key;
				// Only the callback mapping goes away here; the pending and saved results stay in
				// place for the next start.
				callbacks.remove(key);
			} else if (Lifecycle.Event.ON_DESTROY == event) {
				String key = this.key;
				reg.release(key);
			}
		}
	}
}
