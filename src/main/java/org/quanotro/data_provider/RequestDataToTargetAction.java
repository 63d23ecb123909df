/*
 * Asks the storage levels in list order for one key until one returns non-null data, then copies
 * that data into every earlier level. It then reports data or an error to the target before
 * calling the finish callback. The level list is the provider's own list, not a copy.
 */
package org.quanotro.data_provider;

import java.util.ArrayList;

class RequestDataToTargetAction<T> {
    private final ArrayList<DataStorage<T>> dataStorageLevels;
    private final String key;
    private final DataProvider.Target<T> target;
    private boolean cancelled;
    private DataStorage.Request request;

    public RequestDataToTargetAction(ArrayList<DataStorage<T>> dataStorageLevels, String key, DataProvider.Target<T> target) {
        this.dataStorageLevels = dataStorageLevels;
        this.key = key;
        this.target = target;
    }

    public void execute(Callback callback) {
        target.setPrepare();
        executeLevel(0, callback);
    }

    public void cancel() {
        cancelled = true;
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * The level must be a valid index, so at least one storage level must exist. After cancel,
     * both this call and a late storage callback return without touching the target or the
     * callback.
     */
    private void executeLevel(int level, Callback callback) {
        if (cancelled) {
            return;
        }
        request = dataStorageLevels.get(level).requestData(key, data -> {
            if (cancelled) {
                return;
            }
            if (data != null) {
                if (level != 0) {
                    // This is the backfill step: a hit at level 2 writes asynchronously to level 1
                    // and then to level 0.
                    putDataToLowerLevel(level - 1, data);
                }
                request = null;
                target.setData(data);
                callback.onFinish();
            } else if (dataStorageLevels.size() > (level + 1)) {
                executeLevel(level + 1, callback);
            } else {
                request = null;
                target.setError();
                callback.onFinish();
            }
        });
    }

    private void putDataToLowerLevel(int level, T data) {
        dataStorageLevels.get(level).putData(key, data, true);
        if (level != 0) {
            putDataToLowerLevel(level - 1, data);
        }
    }

    public interface Callback {
        void onFinish();
    }
}
