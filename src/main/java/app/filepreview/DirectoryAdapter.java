/*
 * Binds a list of UDirectory items to RecyclerView rows, each showing the directory's name, its
 * file count and a thumbnail loaded asynchronously. onCreateViewHolder creates one
 * DirectoryViewHolder per row, and onBindViewHolder fills it. Before starting a new preview
 * request, the bind cancels any request still pending from the holder's previous item. The new
 * request's BitmapSetCallback writes into that same holder. A click on a row goes to a
 * DirectoryClickListener, which reaches the dialog through folderHolder.
 */
package app.filepreview;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mint.dating.R;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UDirectory;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.utils.ServiceLocator;

public final class DirectoryAdapter extends RecyclerView.Adapter {
    /**
     * Looked up once per adapter; each bind picks a file system from it by the protocol of the
     * directory's path.
     */
    public final UFileSystemProvider fileSystemProvider = (UFileSystemProvider) ServiceLocator.getService(UFileSystemProvider.class);
    /**
     * Stored as passed and read by position on every bind, so its size is the item count.
     */
    public final List<UDirectory> directories;
    public final DirectoryListHolder folderHolder;

    /**
     * Holds a row's views and the preview call tied to them, so a later bind can cancel that call.
     */
    public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameText;
        public final TextView countText;
        public final DirectoryAdapter adapter;

        /**
         * Null before the first bind; afterwards it is the request for whichever directory this
         * holder showed last.
         */
        @Nullable
        public UCall preview;

        public DirectoryViewHolder(ViewGroup parent) {
            super(com.google.android.material.datepicker.g_2.a(parent, R.layout.select_photos_folder_adapter_item,
                    parent, false));
            // Gives onBindViewHolder a path to fileSystemProvider through the holder.
            adapter = DirectoryAdapter.this;
            thumbnail = itemView.findViewById(R.id.first_photo_image_view);
            nameText = itemView.findViewById(R.id.name_text);
            countText = itemView.findViewById(R.id.count_text);
        }
    }

    public DirectoryAdapter(List<UDirectory> directories, DirectoryListHolder folderHolder) {
        this.directories = directories;
        this.folderHolder = folderHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DirectoryViewHolder(parent);
    }

    /**
     * @return number of items in the adapter of directories.
     */
    @Override
    public int getItemCount() {
        return directories.size();
    }

    /**
     * Shows the directory's name, file count and preview.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UDirectory item = directories.get(position);
        DirectoryViewHolder viewHolder = (DirectoryViewHolder) holder;
        UCall preview = viewHolder.preview;
        // A recycled holder may still have a request running for its old directory; without this
        // cancel, that call's BitmapSetCallback could later write the old bitmap into this row.
        if (preview != null) preview.cancelCall();

        // Clears the old image so the row is blank until the new preview arrives; it stays blank
        // on failure, because onFailure does nothing.
        viewHolder.thumbnail.setImageBitmap(null);
        viewHolder.nameText.setText(item.getName());
        viewHolder.countText.setText(String.valueOf(item.getFilesCount()));
        DirectoryAdapter adapter = viewHolder.adapter;
        // The returned call is kept on the holder so the next bind of this holder can cancel it.
        viewHolder.preview = adapter.fileSystemProvider.getFileSystem(item.getPath().getProtocol()).requestPreview(item.getPath(), new BitmapSetCallback(viewHolder));

        // A fresh listener is made on each bind, so a click always carries the directory this row
        // currently shows.
        viewHolder.itemView.setOnClickListener(new DirectoryClickListener(this, item));
    }
}
