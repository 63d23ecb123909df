/*
 * Fetches values by key through an ordered list of storage levels and hands them to targets,
 * keeping at most one pending request per target. putData writes a value to every level.
 */
package org.quanotro.data_provider;

import java.util.ArrayList;
import java.util.HashMap;

public class DataProvider<T> {
    private final ArrayList<DataStorage<T>> dataStorageLevels = new ArrayList<>();
    private final HashMap<Target<T>, RequestDataToTargetAction<T>> targetActionMap = new HashMap<>();

    public void addDataStorageLevel(DataStorage<T> dataStorage) {
        dataStorageLevels.add(dataStorage);
    }

    /**
     * A new request for the same target cancels the pending one, so the target only receives the
     * latest key's result. The map entry is removed when the action finishes.
     */
    public void requestDataToTarget(String key, Target<T> target) {
        RequestDataToTargetAction<T> action = targetActionMap.get(target);
        if (action != null) {
            action.cancel();
        }

        action = new RequestDataToTargetAction<>(dataStorageLevels, key, target);
        targetActionMap.put(target, action);

        action.execute(() -> {
            targetActionMap.remove(target);
        });
    }

    public void putData(String key, T data, boolean async) {
        for (DataStorage<T> dataStorageLevel : dataStorageLevels) {
            dataStorageLevel.putData(key, data, async);
        }
    }

    public interface Target<T> {
        void setData(T data);

        void setError();

        void setPrepare();
    }
}
