/*
 * Shows a directory's files as a grid of selectable preview tiles and keeps the selection in its
 * own list. The file list handed in is sorted in place, newest timestamp first, once at
 * construction. Each tile requests a preview from the file system when bound and cancels its
 * earlier request when rebound. Checking a tile adds its file unless the limit is reached, and
 * each change that gets through the limit check reports the new count through
 * OnSelectionChangeListener.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UFile;
import org.quanotro.u_file_system.UFileSystem;

import ru.dalmenix.search.R;

class FileSystemAdapter extends RecyclerView.Adapter {
    private final UFileSystem uFileSystem;
    private final List<UFile> uFiles;
    private final List<UFile> selectedFiles;
    private final int maxSelectedCount;
    private final OnSelectionChangeListener onSelectionChangeListener;

    public FileSystemAdapter(UFileSystem uFileSystem, List<UFile> uFiles, int maxSelectedCount, OnSelectionChangeListener onSelectionChangeListener) {
        this.selectedFiles = new ArrayList<>();
        this.uFileSystem = uFileSystem;
        this.uFiles = uFiles;
        this.maxSelectedCount = maxSelectedCount;
        this.onSelectionChangeListener = onSelectionChangeListener;
        // reverseOrder flips an ascending timestamp comparison, so timestamps 5, 9, 7 end up as 9,
        // 7, 5; only the sign of the long difference is returned because the comparator must yield
        // an int.
        Collections.sort(uFiles, Collections.reverseOrder((o1, o2) -> {
            long diff = o1.getTimeStamp() - o2.getTimeStamp();
            if (diff < 0)
                return -1;
            else if (diff > 0)
                return 1;
            else
                return 0;
        }));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FileHandler(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UFile uFile = uFiles.get(i);
        FileHandler fileHandler = (FileHandler) viewHolder;
        fileHandler.setFile(uFile);
    }

    @Override
    public int getItemCount() {
        return uFiles.size();
    }

    /**
     * Returns the live list, not a copy; FileSystemActivity reads its size and sends it as the
     * result.
     */
    public List<UFile> getSelectedFiles() {
        return selectedFiles;
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int selectedCount);
    }

    private class FileHandler extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final CheckBox selectedImageCheckBox;
        private UCall currentCall;

        public FileHandler(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_photo_selection_adapter_item, viewGroup, false));
            imageView = itemView.findViewById(R.id.image_view);
            selectedImageCheckBox = itemView.findViewById(R.id.selected_image_checkbox);
        }

        public void setFile(UFile uFile) {
            // A recycled holder may still be waiting on a preview for its previous file; that
            // request is cancelled before the new one replaces it.
            if (currentCall != null) currentCall.cancelCall();

            // Detached first, so restoring the checked state for the new file does not run the
            // previous file's listener and change the selection.
            selectedImageCheckBox.setOnCheckedChangeListener(null);
            // contains relies on UFile equality to decide which files count as selected.
            selectedImageCheckBox.setChecked(selectedFiles.contains(uFile));
            selectedImageCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // At the limit, a check is undone; setChecked(false) runs this listener again with
                // false, where removing the absent file changes nothing and the unchanged count is
                // reported. With a limit of 3 and 3 selected, a fourth tap leaves 3.
                if (isChecked && selectedFiles.size() >= maxSelectedCount)
                    buttonView.setChecked(false);
                else {
                    if (isChecked)
                        selectedFiles.add(uFile);
                    else
                        selectedFiles.remove(uFile);
                    onSelectionChangeListener.onSelectionChanged(selectedFiles.size());
                }
            });
            // Tapping anywhere on the tile toggles the checkbox, so it passes through the same
            // limit check.
            itemView.setOnClickListener((v) -> selectedImageCheckBox.toggle());
            // Cleared so the tile shows nothing, rather than the previous file's preview, until
            // the new one arrives.
            imageView.setImageBitmap(null);
            currentCall = uFileSystem.requestPreview(uFile.getPath(), new UCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap data) {
                    Animation animation = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.image_fade_in);
                    imageView.startAnimation(animation);
                    imageView.setImageBitmap(data);
                }

                @Override
                public void onFailure(String error) {
                    imageView.setImageBitmap(null);
                }
            });
        }
    }
}
