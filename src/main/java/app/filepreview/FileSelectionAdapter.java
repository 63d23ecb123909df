/*
 * Shows a list of files, each with a checkbox, and tracks which ones the user has selected, up to
 * maxSelection. The constructor sorts the given list in place. onBindViewHolder sets each checkbox
 * from selectedFiles and attaches a FileSelectionListener that updates that list and the activity.
 * It also makes a tap on the row toggle the checkbox, and starts a preview request whose
 * FadeInImageCallback fills the thumbnail. FinishWithResultListener later reads selectedFiles as
 * the activity's result.
 */
package app.filepreview;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mint.dating.R;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UFile;
import org.quanotro.u_file_system.UFileSystem;

public final class FileSelectionAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all rows: FileSelectionListener adds and removes files, binding uses contains to
     * restore checkbox state, and FinishWithResultListener returns it. Matching relies on UFile
     * equality.
     */
    public final ArrayList<UFile> selectedFiles = new ArrayList<>();
    public final ActivityHolder activityHolder;
    public final UFileSystem fileSystem;
    /**
     * Enforced by FileSelectionListener, which accepts a check only while fewer than this many
     * files are selected; with 0, nothing can be selected.
     */
    public final int maxSelection;

    public final List<UFile> files;

    public FileSelectionAdapter(UFileSystem fileSystem, List<UFile> files, int maxSelection, ActivityHolder activityHolder) {
        this.fileSystem = fileSystem;
        this.files = files;
        this.maxSelection = maxSelection;
        this.activityHolder = activityHolder;
        // Sorts the caller's list in place, so the caller sees the new order too; reverseOrder
        // flips FileComparator, so whatever it ranks first ends up last.
        Collections.sort(files, Collections.reverseOrder(new FileComparator()));
    }

    /**
     * Holds a row's thumbnail and checkbox, plus the pending preview call that the next bind
     * cancels.
     */
    public final class FileSelectionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final CheckBox selectionCheckBox;
        public final FileSelectionAdapter adapter;

        /**
         * Null until the first bind; afterwards it is the request started for the file last bound
         * here.
         */
        @Nullable
        public UCall preview;

        public FileSelectionViewHolder(ViewGroup parent) {
            super(com.google.android.material.datepicker.g_2.a(parent, R.layout.gallery_photo_selection_adapter_item,
                    parent, false));
            adapter = FileSelectionAdapter.this;
            thumbnail = itemView.findViewById(R.id.image_view);
            selectionCheckBox = itemView.findViewById(R.id.selected_image_checkbox);
        }
    }

    /**
     * @return number of items in the adapter of files.
     */
    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileSelectionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UFile file = files.get(position);
        FileSelectionViewHolder viewHolder = (FileSelectionViewHolder) holder;
        FileSelectionAdapter adapter = viewHolder.adapter;
        CompoundButton selectionCheckBox = viewHolder.selectionCheckBox;

        UCall preview = viewHolder.preview;
        // Cancels the previous file's request, so its callback cannot overwrite the thumbnail of
        // the file bound now.
        if (preview != null) preview.cancelCall();

        // The listener is detached before setChecked; otherwise restoring a recycled holder's
        // state would fire the old file's FileSelectionListener and add or remove the wrong file.
        selectionCheckBox.setOnCheckedChangeListener(null);
        selectionCheckBox.setChecked(adapter.selectedFiles.contains(file));
        selectionCheckBox.setOnCheckedChangeListener(new FileSelectionListener(viewHolder, file));

        // A tap anywhere on the row toggles the checkbox, so it passes through the same listener
        // and the same limit.
        viewHolder.itemView.setOnClickListener(new ToggleSelectionClickListener(viewHolder));

        // Cleared so the previous file's image does not show while the new preview loads.
        viewHolder.thumbnail.setImageBitmap(null);
        // Unlike DirectoryAdapter, a single fixed file system serves every file.
        viewHolder.preview = adapter.fileSystem.requestPreview(file.getPath(), new FadeInImageCallback(viewHolder));
    }
}
