package app.filepreview;

import android.os.Bundle;
import android.view.View;

import ru.dalmenix.search2.activities.upload_photos.FileSystemActivity;
import ru.dalmenix.search2.activities.upload_photos.SelectDirectoryDialog;

public final class ShowUploadDialogListener implements View.OnClickListener {
    public final FileSystemActivity activity;

    public ShowUploadDialogListener(FileSystemActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the directory selection dialog.
     * Only does so while no files are selected.
     */
    @Override
    public final void onClick(View view) {
        int classInit = FileSystemActivity.$r8$clinit;
        // checkFileSystem() is evaluated first, on every click. The dialog then opens only if
        // there is no adapter yet or nothing is selected.
        if (activity.checkFileSystem() && (activity.photoAdapter == null || activity.photoAdapter.selectedFiles.size() <= 0)) {
            // Nothing is selected yet, so the directory can still be changed:
            Bundle args = new Bundle();
            // The dialog gets the activity's protocol under the same key the activity uses in its
            // own result.
            args.putString("PROTOCOL_EXTRA", activity.protocol);
            SelectDirectoryDialog dialog = new SelectDirectoryDialog();
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), null);
        }
    }
}
