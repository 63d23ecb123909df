package org.quanotro.data_provider;

/**
 * One level of a DataProvider (memory, disk, network...). requestData answers through the
 * callback with the data, or with null when this level does not have it.
 */
public interface DataStorage<T> {

    Request requestData(String key, Callback<T> callback);

    /**
     * Stores data under key; with async set the store may finish after the call returns.
     */
    void putData(String key, T data, boolean async);

    /**
     * A pending requestData; after cancel the callback need not be called.
     */
    interface Request {
        void cancel();
    }

    interface Callback<T> {
        void onResponse(T data);
    }
}
