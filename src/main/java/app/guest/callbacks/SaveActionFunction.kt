/*
 * Dispatches actions by kind. Kind 0 opens the services screen for a guests fragment, and kind 1
 * calls the target function with 0. Kind 2 returns the pricing LiveData, filling it from the
 * database on first use. Kind 3 throws, and every other kind queues a download of the current
 * photo.
 */
package app.guest.callbacks

import android.app.DownloadManager
import android.net.Uri
import android.widget.Toast
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity
import ru.dalmenix.search2.repositories.PricingRepository

class SaveActionFunction(val kind: Int, val target: Any?) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val fragment = target as GuestsComposeFragment
      fragment.transitionManager.openServices(fragment.requireActivity())
      Unit
    }
    1 -> {
      (target as (Int) -> Any?).invoke(0)
      Unit
    }
    2 -> {
      val pricesDao = (target as PricingRepository).pricesDao
      // The database lock makes the null check and the first read one step, so prices are read
      // only while the LiveData is still empty.
      synchronized(pricesDao.database) {
        if (pricesDao.pricesLiveData.value == null) {
          pricesDao.pricesLiveData.value = pricesDao.loadPricesFromDb()
        }
        // The same LiveData is returned whether or not this call loaded it, so callers can observe
        // later updates.
        pricesDao.pricesLiveData
      }
    }
    3 -> throw IllegalArgumentException("Unknown kind $kind")
    else -> {
      val activity = target as PostPhotoViewerActivity
      val position = activity.photoLoopPageStrategy.currentPosition
      // The pager's current position must be a valid index into photos, or the lookup throws.
      val url: String = activity.photos[position]
      val downloadManager = activity.getSystemService("download") as DownloadManager?
      var queued = false
      if (downloadManager != null) {
        // A bad URL or a failed enqueue is caught and printed, which leaves queued false. A
        // missing download service has the same effect. In both cases no toast is shown.
        try {
          val request = DownloadManager.Request(Uri.parse(url))
          request.allowScanningByMediaScanner()
          request.setNotificationVisibility(1)
          downloadManager.enqueue(request)
          queued = true
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      if (queued) {
        val message = activity.getString(R.string.feeds_post_image_save_toast, url)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
      }
      Unit
    }
  }
}
