/*
 * Keeps decoded bitmaps in memory, keyed by the URL's path, so URLs that differ only in scheme,
 * host or query share one entry. Values are weak references, so a hit needs the bitmap still held
 * elsewhere.
 */
package ru.dalmenix.search2.client.image_loader;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.quanotro.data_provider.DataStorage;

class MemoryDataStorage implements DataStorage<Bitmap> {
    private HashMap<String, WeakReference<Bitmap>> bitmapMap = new HashMap<>();

    private String removeHttpsAndHost(String url) {
        int index = -1;
        for (int i = 0; i < 3; i++) {
            index++;
            index = url.indexOf('/', index);
        }
        if (index == -1) {
            return url;
        }
        return url.substring(index);
    }

    private String removeQuery(String url) {
        int index = url.indexOf('?', 0);
        if (index == -1) {
            return url;
        }
        return url.substring(0, index);
    }

    private String urlToPath(String url) {
        // The query is cut first, so a '/' inside it is never taken for a path slash.
        return removeHttpsAndHost(removeQuery(url));
    }

    @Override
    public Request requestData(String source, Callback<Bitmap> callback) {
        source = urlToPath(source);
        WeakReference<Bitmap> ref = bitmapMap.get(source);
        // Answers synchronously; null covers both a missing key and a collected bitmap.
        callback.onResponse(ref != null ? ref.get() : null);
        return () -> {
        };
    }

    @Override
    public void putData(String source, Bitmap data, boolean async) {
        if (source == null) return;
        if (data == null) return;

        source = urlToPath(source);
        // The async flag is ignored, since a map write is immediate.
        bitmapMap.put(source, new WeakReference<>(data));
    }
}
