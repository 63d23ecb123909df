/*
 * Serves bitmaps from the given repository, reading on a background AsyncTask and writing either
 * inline or in the background. Keys are used exactly as given, with none of the path trimming the
 * memory store applies.
 */
package ru.dalmenix.search2.client.image_loader;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import bk.c_2;

import org.quanotro.data_provider.DataStorage;

class RepositoryDataStorage implements DataStorage<Bitmap> {
    private final c_2 bitmapRepository;

    public RepositoryDataStorage(c_2 bitmapRepository) {
        this.bitmapRepository = bitmapRepository;
    }

    public Bitmap getData(String source) {
        return bitmapRepository.e(source);
    }

    @Override
    public Request requestData(String source, Callback<Bitmap> callback) {
        // When b rejects the key the callback fires at once with null, and no task is started.
        if (!bitmapRepository.b(source)) {
            callback.onResponse(null);
            return () -> {
            };
        }

        final String key = source;
        // e runs off the main thread; onPostExecute then delivers its result on the main thread.
        final AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return bitmapRepository.e(key);
            }

            @Override
            protected void onPostExecute(Bitmap data) {
                super.onPostExecute(data);
                callback.onResponse(data);
            }
        }.execute();
        // A task cancelled this way skips onPostExecute, so the callback is never called.
        return () -> task.cancel(true);
    }

    @Override
    public void putData(String source, Bitmap data, boolean async) {
        if (source == null) return;
        if (data == null) return;

        // A synchronous put blocks the caller until d returns.
        if (!async) {
            bitmapRepository.d(source, data);
            return;
        }

        final String key = source;
        final Bitmap bitmap = data;
        // Fire-and-forget: the task is not kept, so a background write cannot be cancelled or
        // awaited.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                bitmapRepository.d(key, bitmap);
                return null;
            }
        }.execute();
    }
}
