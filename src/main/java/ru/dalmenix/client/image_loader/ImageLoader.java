/*
 * Entry point for bitmaps keyed by URL, backed by one DataProvider with three levels added in
 * order: a weakly held memory map, an on-disk repository and an HTTP download. Loads go either to
 * a caller's target or to a target that discards results, while inserts and edits go through the
 * provider's putData. Every public method returns early on a null or empty URL.
 */
package ru.dalmenix.client.image_loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import okhttp3.OkHttpClient;

import org.quanotro.data_provider.DataProvider;

import ru.dalmenix.repositories.BitmapRepository;

public class ImageLoader {
    private final DataProvider<Bitmap> bitmapDataProvider = new DataProvider<>();
    private final MemoryDataStorage memoryDataStorage = new MemoryDataStorage();
    private final RepositoryDataStorage repositoryDataStorage;
    private final HttpDataStorage httpDataStorage;

    public ImageLoader(Context context, OkHttpClient okHttpClient, BitmapRepository bitmapRepository) {
        repositoryDataStorage = new RepositoryDataStorage(bitmapRepository);
        // new Handler() binds to the looper of the thread constructing the loader, so network
        // results are delivered on that thread.
        httpDataStorage = new HttpDataStorage(context, new Handler(), okHttpClient);
        bitmapDataProvider.addDataStorageLevel(memoryDataStorage);
        bitmapDataProvider.addDataStorageLevel(repositoryDataStorage);
        bitmapDataProvider.addDataStorageLevel(httpDataStorage);
    }

    public void loadImageToTarget(DataProvider.Target<Bitmap> target, final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        bitmapDataProvider.requestDataToTarget(url, target);
    }

    public void loadImageToCache(final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        // The target ignores all callbacks, so only what the provider itself does with the request
        // remains.
        bitmapDataProvider.requestDataToTarget(url, new DummyTarget());
    }

    public void insertImageToCache(String url, Bitmap bitmap, boolean async) {
        if (url == null || url.isEmpty()) {
            return;
        }

        bitmapDataProvider.putData(url, bitmap, async);
    }

    /**
     * Decodes the disk copy synchronously, passes it to the function and stores the returned
     * bitmap under the same URL; nothing happens when no disk copy decodes.
     */
    public void editCachedImage(String url, EditImageFunction editImageFunction, boolean async) {
        if (url == null || url.isEmpty()) {
            return;
        }

        Bitmap cachedImage = getCachedImage(url);
        if(cachedImage == null) return;

        insertImageToCache(url, editImageFunction.editBitmap(cachedImage), async);
    }

    /**
     * Reads only the disk level, on the calling thread, skipping the memory map; null comes back
     * for a missing or undecodable file or under low memory.
     */
    public Bitmap getCachedImage(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }

        Bitmap bitmap = repositoryDataStorage.getData(url);
        if (bitmap == null) {
            return null;
        } else {
            return bitmap;
        }
    }

    public interface EditImageFunction {
        Bitmap editBitmap(Bitmap source);
    }
}
