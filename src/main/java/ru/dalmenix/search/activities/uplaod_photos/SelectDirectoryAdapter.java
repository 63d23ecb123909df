/*
 * Lists directories in a RecyclerView with each row's name, file count and a preview image loaded
 * asynchronously, and reports a tapped directory to OnDirectorySelectListener. Each row's holder
 * keeps the preview request it started and cancels it on rebind, so a recycled row does not show a
 * thumbnail that arrives late for an earlier directory.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UDirectory;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;

class SelectDirectoryAdapter extends RecyclerView.Adapter {
    private final UFileSystemProvider uFileSystemProvider;

    private final List<UDirectory> uDirectories;
    private final OnDirectorySelectListener onDirectorySelectListener;

    public SelectDirectoryAdapter(List<UDirectory> uDirectories, OnDirectorySelectListener onDirectorySelectListener) {
        // Looked up once from ServiceLocator; each row uses it to reach the file system that
        // matches its directory path.
        this.uFileSystemProvider = (UFileSystemProvider) ServiceLocator.getService(UFileSystemProvider.class);

        this.uDirectories = uDirectories;
        this.onDirectorySelectListener = onDirectorySelectListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DirectoryHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UDirectory uDirectory = uDirectories.get(position);

        DirectoryHolder directoryHolder = (DirectoryHolder) holder;
        directoryHolder.setDirectory(uDirectory);

        // The lambda captures this position's directory, and binding again replaces the listener,
        // so a tap reports the directory currently shown.
        holder.itemView.setOnClickListener(view -> onDirectorySelectListener.onDirectorySelect(uDirectory));
    }

    @Override
    public int getItemCount() {
        return uDirectories.size();
    }

    private class DirectoryHolder extends RecyclerView.ViewHolder {
        private final ImageView firstPhotoImageView;

        private final TextView nameText;
        private final TextView countText;

        /**
         * The preview request for the directory currently bound to this holder.
         */
        private UCall currentCall;

        public DirectoryHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_photos_folder_adapter_item, parent, false));

            firstPhotoImageView = itemView.findViewById(R.id.first_photo_image_view);
            nameText = itemView.findViewById(R.id.name_text);
            countText = itemView.findViewById(R.id.count_text);
        }

        public void setDirectory(UDirectory uDirectory) {
            // Cancelling before starting a new request keeps an earlier directory's preview from
            // landing in this reused row.
            if (currentCall != null) {
                currentCall.cancelCall();
            }

            // Clears the previous thumbnail so it is not shown while the new preview loads.
            firstPhotoImageView.setImageBitmap(null);
            nameText.setText(uDirectory.getName());
            countText.setText(String.valueOf(uDirectory.getFilesCount()));

            // The file system is chosen by the protocol of the directory path, and the preview is
            // requested for that path.
            currentCall = uFileSystemProvider.getFileSystem(uDirectory.getPath().getProtocol())
                    .requestPreview(uDirectory.getPath(), new UCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap result) {
                    firstPhotoImageView.setImageBitmap(result);
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    /**
     * Receives the directory of the tapped row.
     */
    public interface OnDirectorySelectListener {
        void onDirectorySelect(UDirectory uDirectory);
    }
}
