/*
 * Process-wide singleton that checks for the main thread and posts work to it. getInstance creates
 * the single instance lazily with double-checked locking. postToMainThread builds a main-looper
 * handler inside looperHelper in the same way, so the first post pays that setup.
 */
package app.threading;

import android.os.Looper;

import ag.AppFlavor;

public final class ThreadHelper extends AppFlavor {

  public final LooperHelper looperHelper = new LooperHelper();

  public static volatile ThreadHelper instance = null;

  public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

  public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();

  public static ThreadHelper getInstance() {
    if (instance == null) {
      synchronized (ThreadHelper.class) {
        if (instance == null) {
          // instance is volatile, so a thread whose outer null check fails sees the fully built
          // object.
          instance = new ThreadHelper();
        }
      }
    }
    return instance;
  }

  public boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public void postToMainThread(final Runnable runnable) {
    LooperHelper helper = looperHelper;
    // Lazily create the main-thread handler
    if (helper.mainHandler == null) {
      // The second null check under helper.lock stops two threads that both saw null from each
      // creating a handler.
      synchronized (helper.lock) {
        if (helper.mainHandler == null) {
          helper.mainHandler = LooperHelper.createHandler(Looper.getMainLooper());
        }
      }
    }
    helper.mainHandler.post(runnable);
  }

}
