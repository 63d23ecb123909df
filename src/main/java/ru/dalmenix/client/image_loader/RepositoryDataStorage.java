/*
 * Disk level of the bitmap provider, wrapping BitmapRepository. A lookup first checks
 * synchronously that the file exists, then decodes it in an AsyncTask and answers on the main
 * thread. Writes run either on the calling thread or in an AsyncTask, chosen by the async flag.
 */
package ru.dalmenix.client.image_loader;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.quanotro.data_provider.DataStorage;

import ru.dalmenix.repositories.BitmapRepository;

class RepositoryDataStorage implements DataStorage<Bitmap> {

    private final BitmapRepository bitmapRepository;

    public RepositoryDataStorage(BitmapRepository bitmapRepository) {
        this.bitmapRepository = bitmapRepository;
    }

    @Override
    public Request requestData(String key, Callback<Bitmap> callback) {
        // A miss answers null at once and hands back a cancel that does nothing.
        if(!bitmapRepository.containsKey(key)) {
            callback.onResponse(null);
            return () -> {};
        }
        AsyncTask<Void, Void, Bitmap> execute = new AsyncTask<Void, Void, Bitmap>(){
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return bitmapRepository.query(key);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                callback.onResponse(bitmap);
            }
        }.execute();
        // A cancelled AsyncTask skips onPostExecute, so the callback is then never called.
        return () -> execute.cancel(true);
    }

    /**
     * Synchronous decode on the calling thread, used by ImageLoader.getCachedImage.
     */
    public Bitmap getData(String key) {
        return bitmapRepository.query(key);
    }

    @Override
    public void putData(String key, Bitmap data, boolean async) {
        if (key == null || data == null) return;
        // With async false the file is compressed and written on the calling thread.
        if(!async) {
            bitmapRepository.insert(key, data);
        } else  {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    bitmapRepository.insert(key, data);
                    return null;
                }
            }.execute();
        }
    }
}
