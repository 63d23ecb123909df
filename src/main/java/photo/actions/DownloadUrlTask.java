/*
 * Queues a system download of the full-size URL for the photo at the viewer's current index, then
 * shows a toast naming that URL. If there is no DownloadManager, the queueing is skipped but the
 * toast still shows.
 */
package photo.actions;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import mint.dating.R;

import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity;

public final class DownloadUrlTask implements Runnable {
    public final ConversationPhotoViewerActivity activity;

    public DownloadUrlTask(ConversationPhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int index = activity.strategy.index;
        String fullSizeUrl = activity.model.getFullSizeUrl(index);
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // Exceptions from parsing or enqueueing are caught and printed, and end run without
            // the toast, so they do not propagate out of run.
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fullSizeUrl));
                request.allowScanningByMediaScanner();
                // The system notification stays visible while the download runs and after it
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The downloaded_url string is the format pattern, with the URL as its one argument.
        Toast.makeText(activity, String.format(activity.getString(R.string.downloaded_url), new Object[]{fullSizeUrl}), Toast.LENGTH_SHORT).show();
    }
}
