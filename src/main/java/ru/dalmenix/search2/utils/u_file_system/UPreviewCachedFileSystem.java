/*
 * Wraps another UFileSystem and forwards every call to it unchanged, except requestPreview, which
 * keeps delivered bitmaps in a map of weak references keyed by path. On a cache hit the bitmap is
 * posted to the callback through a Handler, so delivery stays asynchronous just as it is for a
 * real request. A miss, including a bitmap that has since been collected, starts a request on the
 * wrapped file system, and its success stores the result. A path whose bitmap has been collected
 * keeps its entry, with an empty reference, until a later request overwrites it.
 */
package ru.dalmenix.search2.utils.u_file_system;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class UPreviewCachedFileSystem implements UFileSystem {
    private final UFileSystem uFileSystem;
    /**
     * Weak references let the garbage collector reclaim bitmaps that nothing else holds.
     */
    private final HashMap<UPath, WeakReference<Bitmap>> cachedBitmaps;

    public UPreviewCachedFileSystem(@NonNull UFileSystem uFileSystem) {
        this.uFileSystem = uFileSystem;
        this.cachedBitmaps = new HashMap<>();
    }

    @Override
    public void authorizeClient(@NonNull Activity activity, int requestCode) {
        uFileSystem.authorizeClient(activity, requestCode);
    }

    @Override
    public void authorizeClient(@NonNull Fragment fragment, int requestCode) {
        uFileSystem.authorizeClient(fragment, requestCode);
    }

    @NonNull
    @Override
    public UCall requestData(@NonNull UPath path, @NonNull UCallback<byte[]> callback) {
        return uFileSystem.requestData(path, callback);
    }

    @NonNull
    @Override
    public UCall requestDirectoryList(@NonNull UCallback<List<UDirectory>> callback) {
        return uFileSystem.requestDirectoryList(callback);
    }

    @NonNull
    @Override
    public UCall requestFileList(@NonNull UPath path, @NonNull UCallback<List<UFile>> callback) {
        return uFileSystem.requestFileList(path, callback);
    }

    @NonNull
    @Override
    public UCall requestPreview(@NonNull UPath path, @NonNull UCallback<Bitmap> callback) {
        WeakReference<Bitmap> reference = cachedBitmaps.get(path);
        // A path never requested and a bitmap already collected are both treated as a miss.
        Bitmap bitmap = reference == null ? null : reference.get();
        if (bitmap == null) {
            return new RequestBitmapCall(path, callback);
        } else {
            return new RequestCachedBitmapCall(bitmap, callback);
        }
    }


    /**
     * The request starts in the constructor, so the call is already running when requestPreview
     * returns it.
     */
    public class RequestBitmapCall implements UCall {
        private final UPath path;
        private final UCallback<Bitmap> callback;
        private UCall call;

        public RequestBitmapCall(@NonNull UPath path, @NonNull UCallback<Bitmap> callback) {
            this.path = path;
            this.callback = callback;
            execute();
        }

        @Override
        public void cancelCall() {
            call.cancelCall();
        }

        private void execute() {
            call = uFileSystem.requestPreview(path, new UCallback<Bitmap>() {
                @Override
                public void onFailure(String errorMessage) {
                    callback.onFailure(errorMessage);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Cached before the callback runs, so a new request for the same path made
                    // from inside onSuccess is already a hit.
                    cachedBitmaps.put(path, new WeakReference<Bitmap>(bitmap));
                    callback.onSuccess(bitmap);
                }
            });
        }
    }

    public class RequestCachedBitmapCall implements UCall {
        /**
         * Created on the thread that calls requestPreview, so a cache hit needs a thread with a
         * Looper and is delivered back on that thread.
         */
        private final Handler handler = new Handler();

        public RequestCachedBitmapCall(@NonNull Bitmap bitmap, @NonNull UCallback<Bitmap> callback) {
            handler.post(() -> callback.onSuccess(bitmap));
        }

        @Override
        public void cancelCall() {
            // Removes the pending post, so cancelling before delivery means onSuccess never runs;
            // each call has its own Handler, so only this call's message is dropped.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
