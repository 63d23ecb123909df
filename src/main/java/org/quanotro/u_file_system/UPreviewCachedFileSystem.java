/*
 * Wraps another UFileSystem and keeps preview bitmaps per UPath behind weak references, so a
 * repeated preview of the same path is answered from memory while that bitmap is still reachable.
 * Every other method forwards to the wrapped file system unchanged. A cache hit is still delivered
 * through a posted Handler message, so the callback runs after requestPreview returns.
 */
package org.quanotro.u_file_system;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class UPreviewCachedFileSystem implements UFileSystem {

  /**
   * Weak references let the garbage collector reclaim bitmaps; entries are never removed, and a
   * cleared reference counts as a miss.
   */
  private final HashMap<UPath, WeakReference<Bitmap>> cachedBitmaps;
  private final UFileSystem uFileSystem;

  public UPreviewCachedFileSystem(UFileSystem uFileSystem) {
    this.uFileSystem = uFileSystem;
    this.cachedBitmaps = new HashMap<>();
  }

  @Override
  public void authorizeClient(Activity activity, int requestCode) {
    uFileSystem.authorizeClient(activity, requestCode);
  }

  @Override
  public void authorizeClient(Fragment fragment, int requestCode) {
    uFileSystem.authorizeClient(fragment, requestCode);
  }

  @Override
  public UCall requestDirectoryList(UCallback<List<UDirectory>> uCallback) {
    return uFileSystem.requestDirectoryList(uCallback);
  }

  @Override
  public UCall requestFileList(UPath directoryPath, UCallback<List<UFile>> uCallback) {
    return uFileSystem.requestFileList(directoryPath, uCallback);
  }

  @Override
  public UCall requestPreview(UPath filePath, UCallback<Bitmap> uCallback) {
    WeakReference<Bitmap> weakReference = cachedBitmaps.get(filePath);
    // A missing entry and a cleared one both give null and lead to a new request, whose result
    // overwrites the stale entry.
    Bitmap cachedBitmap = weakReference != null ? weakReference.get() : null;
    if (cachedBitmap != null) {
      return new RequestCachedBitmapCall(cachedBitmap, uCallback);
    } else {
      return new RequestBitmapCall(filePath, uCallback);
    }
  }

  @Override
  public UCall requestData(UPath filePath, UCallback<byte[]> uCallback) {
    return uFileSystem.requestData(filePath, uCallback);
  }

  private class RequestCachedBitmapCall implements UCall {

    private final Handler handler;

    public RequestCachedBitmapCall(Bitmap bitmap, UCallback<Bitmap> callback) {
      // The no-argument Handler binds to the calling thread's Looper, so requestPreview must be
      // called on a thread that has one, such as the main thread.
      handler = new Handler();
      handler.post(() -> callback.onSuccess(bitmap));
    }

    @Override
    public void cancelCall() {
      // Drops the pending delivery if it has not run yet; once it has run, this does nothing.
      handler.removeCallbacksAndMessages(null);
    }

  }

  private class RequestBitmapCall implements UCall {

    private final UPath path;
    private final UCallback<Bitmap> callback;
    private UCall call;

    public RequestBitmapCall(UPath filePath, UCallback<Bitmap> uCallback) {
      this.path = filePath;
      this.callback = uCallback;
      execute();
    }

    private void execute() {
      call = uFileSystem.requestPreview(path, new UCallback<Bitmap>() {
        @Override
        public void onSuccess(Bitmap bitmap) {
          // The bitmap is cached before it is delivered, so a request made from inside the
          // callback already finds it.
          cachedBitmaps.put(path, new WeakReference<>(bitmap));
          callback.onSuccess(bitmap);
        }

        @Override
        public void onFailure(String error) {
          callback.onFailure(error);
        }
      });
    }

    @Override
    public void cancelCall() {
      call.cancelCall();
    }

  }

}
