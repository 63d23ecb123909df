/*
 * Dialog that lists the directories of the file system named by the PROTOCOL_EXTRA argument. The
 * view is built once in onCreateDialog, each onResume starts a new directory listing, and onPause
 * cancels it. A non-empty result fills a DirectoryAdapter; an empty or failed result shows a toast
 * and dismisses the dialog. The host must implement OnSelectedPhotosFolderListener, checked in
 * onAttach; FileSystemActivity implements it by switching currentDirectory and reloading files.
 */
package ru.dalmenix.search2.activities.upload_photos;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mint.dating.R;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UDirectory;
import org.quanotro.u_file_system.UFileSystem;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.utils.ServiceLocator;

import app.filepreview.DirectoryAdapter;
import app.filepreview.DirectoryListHolder;

public class SelectDirectoryDialog extends DialogFragment {
    public final UFileSystemProvider fileSystemProvider
            = ServiceLocator.getService(UFileSystemProvider.class);

    public View progressView;
    public RecyclerView recyclerView;
    public AlertDialog dialog;
    public UCall directoryListCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here stops a host without the listener before any dialog view is built.
        if (!(context instanceof OnSelectedPhotosFolderListener)) {
            throw new RuntimeException("The activity must implements OnSelectedPhotosFolderListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because setView on the AlertDialog supplies the container.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.select_directory_dialog, null);
        progressView = content.findViewById(R.id.progress_view);
        recyclerView = content.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(content);
        // Kept in a field so the listing callbacks can dismiss it.
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the listing in flight so its callback does not run while paused; onResume
        // requests it again.
        if (directoryListCall != null) {
            directoryListCall.cancelCall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress shows on every resume, because the listing is requested anew each time.
        progressView.setVisibility(View.VISIBLE);
        // Arguments must carry PROTOCOL_EXTRA; the file system is looked up again on each resume
        // rather than cached.
        String protocol = getArguments().getString("PROTOCOL_EXTRA");
        UFileSystem fileSystem = fileSystemProvider.getFileSystem(protocol);
        directoryListCall = fileSystem.requestDirectoryList(new UCallback<List<UDirectory>>() {
            @Override
            public void onSuccess(List<UDirectory> file) {
                progressView.setVisibility(View.GONE);
                // An empty list leaves nothing to pick, so the dialog closes.
                if (!file.isEmpty()) {
                    recyclerView.setAdapter(new DirectoryAdapter(file, new DirectoryListHolder(SelectDirectoryDialog.this)));
                } else {
                    Toast.makeText(getContext(), R.string.select_directory_dialogs_empty, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressView.setVisibility(View.GONE);
                // Skips the toast and dismissal when the fragment no longer has a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.select_directory_dialogs_error, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
    }

    public interface OnSelectedPhotosFolderListener {
        void onPhotosFolderSelected(UDirectory directory);
    }
}
