/*
 * Wraps a FileSystemActivity in a final field so adapters and listeners in this package can reach
 * it.
 */
package app.filepreview;

import ru.dalmenix.search2.activities.upload_photos.FileSystemActivity;

public final class ActivityHolder {
    public final FileSystemActivity activity;

    public ActivityHolder(FileSystemActivity activity) {
        this.activity = activity;
    }
}
