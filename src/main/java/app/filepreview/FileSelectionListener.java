/*
 * Keeps FileSelectionAdapter.selectedFiles in step with one row's checkbox, and refreshes the
 * activity's selection view after each accepted change. A check that would exceed maxSelection is
 * undone by unchecking the box.
 */
package app.filepreview;

import android.widget.CompoundButton;

import java.util.ArrayList;

import ru.dalmenix.search2.activities.upload_photos.FileSystemActivity;
import org.quanotro.u_file_system.UFile;

public final class FileSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final FileSelectionAdapter.FileSelectionViewHolder viewHolder;
    public final UFile file;

    public FileSelectionListener(FileSelectionAdapter.FileSelectionViewHolder viewHolder, UFile file) {
        this.viewHolder = viewHolder;
        this.file = file;
    }

    /**
     * Toggles selected state of the file.
     * Restricts maximum number of selected items.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FileSelectionAdapter adapter = viewHolder.adapter;
        ArrayList<UFile> selectedFiles = adapter.selectedFiles;
        // An uncheck is always accepted. With maxSelection 5 and five files already selected, a
        // new check fails this test and falls through to be undone.
        if ((!isChecked || selectedFiles.size() < adapter.maxSelection)) {
            UFile file = this.file;
            if (isChecked) {
                selectedFiles.add(file);
            } else {
                selectedFiles.remove(file);
            }
            ActivityHolder activityHolder = adapter.activityHolder;
            selectedFiles.size();
            FileSystemActivity fileSystemActivity = activityHolder.activity;
            int classInit = FileSystemActivity.$r8$clinit;
            fileSystemActivity.updateSelectionView();
            return;
        }
        // setChecked(false) fires this listener again with isChecked false. That call takes the
        // remove branch, where removing a file that is absent leaves the list unchanged, and the
        // view is refreshed.
        buttonView.setChecked(false);
    }
}
