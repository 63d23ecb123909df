/*
 * Carries the SelectDirectoryDialog's DialogHolder into DirectoryAdapter, so that row click
 * listeners can reach the dialog.
 */
package app.filepreview;

import ru.dalmenix.search2.activities.upload_photos.SelectDirectoryDialog;

public final class DirectoryListHolder {
    public final SelectDirectoryDialog.DialogHolder dialog;

    public DirectoryListHolder(SelectDirectoryDialog.DialogHolder dialog) {
        this.dialog = dialog;
    }
}
