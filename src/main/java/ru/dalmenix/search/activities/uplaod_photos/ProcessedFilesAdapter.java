/*
 * Lists the outcome of processing each picked file: a successful file shows its uploaded photo,
 * title and target album, and a failed one shows its error and a local preview. Successful rows
 * load the remote image through ImageLoader. Failed rows request a preview from the file system
 * that matches the file path's protocol, and a holder cancels that request when it is rebound.
 * Clicks on the image or the description go out through FileClickListener, and
 * notifyPhotoDataUpdated pushes new photo info into a single row.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.DynamicImageView;
import ru.dalmenix.structures.PhotoData;

class ProcessedFilesAdapter extends RecyclerView.Adapter {
    private final UFileSystemProvider uFileSystemProvider;
    private final ImageLoader imageLoader;
    private final List<ProcessedFile> processedFiles;
    private final FileClickListener fileClickListener;

    /**
     * Both services come from ServiceLocator at construction; the list is held, not copied, so
     * notifyPhotoDataUpdated also changes the caller's items.
     */
    public ProcessedFilesAdapter(List<ProcessedFile> processedFiles, FileClickListener fileClickListener) {
        this.uFileSystemProvider = ServiceLocator.getService(UFileSystemProvider.class);
        this.imageLoader = ServiceLocator.getService(ImageLoader.class);
        this.processedFiles = processedFiles;
        this.fileClickListener = fileClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FileHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProcessedFile processedFile = processedFiles.get(i);
        FileHolder fileHolder = (FileHolder) viewHolder;
        fileHolder.setFile(processedFile);
    }

    @Override
    public int getItemCount() {
        return processedFiles.size();
    }

    /**
     * Finds the first row whose PhotoData id matches, copies in the new photoInfo and redraws only
     * that row; rows without PhotoData are skipped, and with no match nothing changes.
     */
    public void notifyPhotoDataUpdated(PhotoData photoData) {
        int index = 0;
        for (ProcessedFile processedFile : processedFiles) {
            if (processedFile.getPhotoData() != null && processedFile.getPhotoData().id == photoData.id) {
                processedFile.getPhotoData().photoInfo = photoData.photoInfo;
                // index counts rows in list order, which is also adapter position order.
                notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    private class FileHolder extends RecyclerView.ViewHolder {
        private final View itemContent;
        private final TextView errorContainsText;
        private final TextView errorMessageText;
        private final TextView uploadedContainsText;
        private final TextView uploadedTargetText;
        private final DynamicImageView uploadedImage;
        private final View descriptionEditView;
        private final TextView descriptionText;

        private UCall currentCall;

        public FileHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.edit_uploaded_file_defs_adapter_item, viewGroup, false));
            itemContent = itemView.findViewById(R.id.item_content);
            errorContainsText = itemView.findViewById(R.id.error_contains_text);
            errorMessageText = itemView.findViewById(R.id.error_message_text);
            uploadedContainsText = itemView.findViewById(R.id.uploaded_contains_text);
            uploadedTargetText = itemView.findViewById(R.id.uploaded_target_text);
            uploadedImage = itemView.findViewById(R.id.uploaded_image);
            descriptionEditView = itemView.findViewById(R.id.description_edit_view);
            descriptionText = itemView.findViewById(R.id.description_text);
        }

        public void setFile(ProcessedFile processedFile) {
            // A holder last bound to a failed file may still have a preview pending; it is
            // cancelled before rebinding in either branch.
            if (currentCall != null) currentCall.cancelCall();

            // hasError drives every toggle below: failures get a red background, the error texts
            // and no description; successes get a green background, the upload texts and the
            // description.
            itemContent.setBackgroundResource(processedFile.hasError() ? R.drawable.item_background_red_with_rounding : R.drawable.item_background_green_with_rounding);

            errorContainsText.setVisibility(processedFile.hasError() ? View.VISIBLE : View.GONE);
            errorMessageText.setVisibility(processedFile.hasError() ? View.VISIBLE : View.GONE);
            uploadedContainsText.setVisibility(processedFile.hasError() ? View.GONE : View.VISIBLE);
            uploadedTargetText.setVisibility(processedFile.hasError() ? View.GONE : View.VISIBLE);

            descriptionEditView.setVisibility(processedFile.hasError() ? View.GONE : View.VISIBLE);
            // Set on both kinds of row, but failed rows hide this view, so only successful rows
            // report title clicks.
            descriptionEditView.setOnClickListener((view) -> fileClickListener.onTitleClicked(processedFile));

            if (processedFile.hasError() == false) {
                PhotoData photoData = processedFile.getPhotoData();
                // A null or empty title falls back to the default description text.
                descriptionText.setText(strOr(photoData.photoInfo.title, itemView.getContext().getString(R.string.edit_uploaded_file_defs_adapter_description)));

                // Photos outside an album show the default target text instead of an album title.
                if (photoData.isInAlbum())
                    uploadedTargetText.setText(photoData.photoAlbumData.photoAlbumInfo.title);
                else
                    uploadedTargetText.setText(R.string.edit_uploaded_file_defs_adapter_target);

                // Loads the small size of the uploaded photo; failed rows fill the image from the
                // local file instead.
                imageLoader.loadImageToTarget(uploadedImage, photoData.photoInfo.photo.toSmall());
                uploadedImage.setOnClickListener((view) -> fileClickListener.onImageClicked(processedFile));
            } else {
                errorMessageText.setText(processedFile.getError());

                // The listener and image from a previous binding are cleared first, so a failed
                // row is not clickable and stays blank until its preview arrives.
                uploadedImage.setOnClickListener(null);
                uploadedImage.setData((Bitmap) null);
                // The file system is picked from the file path's own protocol, so files from
                // different sources can share this list.
                currentCall = uFileSystemProvider.getFileSystem(processedFile.getuFile().getPath().getProtocol())
                        .requestPreview(processedFile.getuFile().getPath(), new UCallback<Bitmap>() {
                            @Override
                            public void onSuccess(Bitmap data) {
                                uploadedImage.setData(data);
                            }

                            // On failure, the image stays cleared.
                            @Override
                            public void onFailure(String error) {

                            }
                        });
            }
        }

        /**
         * Returns str unless it is null or empty, in which case def.
         */
        private String strOr(String str, String def) {
            if (str != null && !str.isEmpty())
                return str;
            return def;
        }
    }

    public interface FileClickListener {
        void onImageClicked(ProcessedFile file);

        void onTitleClicked(ProcessedFile file);
    }

}
