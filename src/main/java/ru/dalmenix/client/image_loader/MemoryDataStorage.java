/*
 * Memory level of the bitmap provider: a map from URL path to weak references, so an entry does
 * not keep its bitmap alive. Lookups answer synchronously and writes happen at once.
 */
package ru.dalmenix.client.image_loader;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.quanotro.data_provider.DataStorage;

class MemoryDataStorage implements DataStorage<Bitmap> {

    private HashMap<String, WeakReference<Bitmap>> bitmapMap = new HashMap<>();

    @Override
    public Request requestData(String key, Callback<Bitmap> callback) {
        String path = urlToPath(key);
        WeakReference<Bitmap> bitmapWeakReference = bitmapMap.get(path);
        // A missing entry and an already collected bitmap both answer null.
        callback.onResponse(bitmapWeakReference != null ? bitmapWeakReference.get() : null);
        return () -> {
            // canceled не требуется
        };
    }

    @Override
    public void putData(String key, Bitmap data, boolean async) {
        // The async flag is not consulted; the entry is written immediately.
        if (key == null || data == null) return;
        String path = urlToPath(key);
        bitmapMap.put(path, new WeakReference<>(data));
    }

    private String urlToPath(String url) {
        return removeHttpsAndHost(removeQuery(url));
    }

    private String removeHttpsAndHost(String url) {
        int index = -1;
        for (int i = 0; i < 3; i++) {
            index++;
            index = url.indexOf('/', index);
        }
        if (index == -1) {
            return url;
        } else {
            return url.substring(index);
        }
    }

    private String removeQuery(String url) {
        int index = url.indexOf('?', 0);
        if (index == -1) {
            return url;
        } else {
            return url.substring(0, index);
        }
    }
}
