/*
 * Handles a tap on a directory row: it reports the directory to the activity hosting
 * SelectDirectoryDialog and then dismisses that dialog.
 */
package app.filepreview;

import android.view.View;

import ru.dalmenix.search2.activities.upload_photos.SelectDirectoryDialog;
import org.quanotro.u_file_system.UDirectory;

public final class DirectoryClickListener implements View.OnClickListener {
    public final DirectoryAdapter adapter;
    public final UDirectory directory;

    public DirectoryClickListener(DirectoryAdapter adapter, UDirectory directory) {
        this.adapter = adapter;
        this.directory = directory;
    }

    /**
     * Passes the clicked directory to the activity and closes the dialog.
     */
    @Override
    public final void onClick(View view) {
        // The cast on the next line throws ClassCastException if the hosting activity does not
        // implement OnSelectedPhotosFolderListener.
        SelectDirectoryDialog dialog = adapter.folderHolder.dialog.this$0;
        ((SelectDirectoryDialog.OnSelectedPhotosFolderListener) dialog.getActivity()).onPhotosFolderSelected(directory);
        // Dismissal comes only after the listener has been told.
        dialog.dialog.dismiss();
    }
}
