/*
 * Ends FileSystemActivity with RESULT_OK, returning its protocol and the adapter's selected files
 * in an Intent.
 */
package app.filepreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ru.dalmenix.search2.activities.upload_photos.FileSystemActivity;

public final class FinishWithResultListener implements View.OnClickListener {
    public final FileSystemActivity activity;

    public FinishWithResultListener(FileSystemActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the protocol and the selected files to the caller and closes the activity.
     */
    @Override
    public final void onClick(View view) {
        int classInit = FileSystemActivity.$r8$clinit;
        Intent data = new Intent();
        data.putExtra("PROTOCOL_EXTRA", activity.protocol);
        // photoAdapter is read without a null check, so this click requires the adapter to exist.
        data.putExtra("FILE_LIST_EXTRA", activity.photoAdapter.selectedFiles);
        // The result is set before finish, so the caller receives it.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
