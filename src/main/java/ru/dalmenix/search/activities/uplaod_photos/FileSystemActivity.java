/*
 * Lets the user browse one file system, chosen by the protocol passed in the intent, and pick
 * files to return to the caller, up to a limit. On resume it loads either the saved directory or
 * the first directory the file system lists, then builds a new FileSystemAdapter over that
 * directory's files. Every request goes through currentCall, so only one is pending at a time, and
 * it is cancelled on pause. The adapter reports each selection change back, and
 * updateViewsDependsSelection redraws the header and the upload button from that selection. The
 * upload button returns the protocol and the selected files as the activity result and finishes.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UDirectory;
import org.quanotro.u_file_system.UFile;
import org.quanotro.u_file_system.UFileSystem;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.u_file_system.UPath;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.services.TransitionManager;

public class FileSystemActivity extends MainActivity implements SelectDirectoryDialog.OnSelectedDirectoryListener {
    /**
     * Bundle key for the open directory across recreation, used only inside this activity.
     */
    private static final String CURRENT_DIRECTORY_EXTRA = "CURRENT_DIRECTORY_EXTRA";
    /**
     * Keys shared with callers: PROTOCOL_EXTRA and MAX_SELECTED_COUNT are read from the starting
     * intent, and PROTOCOL_EXTRA and FILE_LIST_EXTRA are written to the result; PROTOCOL_EXTRA
     * also hands the protocol to SelectDirectoryDialog.
     */
    public static final String PROTOCOL_EXTRA = "PROTOCOL_EXTRA";
    public static final String FILE_LIST_EXTRA = "FILE_LIST_EXTRA";
    public static final String MAX_SELECTED_COUNT = "MAX_SELECTED_COUNT";

    private final TransitionManager transitionManager;
    private final UFileSystemProvider uFileSystemProvider;

    private String protocol;
    private int maxSelectedCount;
    private UFileSystem uFileSystem;
    private UDirectory currentDirectory;
    /**
     * The one pending directory or file-list request; each new request cancels it before replacing
     * it, and onPause cancels it too.
     */
    private UCall currentCall;
    private TextView directoryText;
    private View dropdownView;
    private RecyclerView photosRecycler;
    private FileSystemAdapter fileSystemAdapter;
    private View uploadPhotosButton;

    public FileSystemActivity() {
        // Services are looked up when the activity is instantiated, so they must already be
        // registered with ServiceLocator by then.
        transitionManager = ServiceLocator.getService(TransitionManager.class);
        uFileSystemProvider = ServiceLocator.getService(UFileSystemProvider.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_photo_selection_activity);

        mainToolbar().setTitle(R.string.gallery_photo_selection_activity_title);
        mainToolbar().setMenuButtonAsBack(true);

        protocol = getIntent().getStringExtra(PROTOCOL_EXTRA);
        // Without the extra the limit is 999999, which in practice leaves selection unbounded.
        maxSelectedCount = getIntent().getIntExtra(MAX_SELECTED_COUNT, 999999);
        uFileSystem = uFileSystemProvider.getFileSystem(protocol);
        directoryText = findViewById(R.id.all_photos_text);
        dropdownView = findViewById(R.id.triangle_bottom_arrow_view);
        photosRecycler = findViewById(R.id.photos_recycler);
        photosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecycler.addItemDecoration(new GalleryGridDecoration());
        uploadPhotosButton = findViewById(R.id.upload_photos_button);
        uploadPhotosButton.setEnabled(false);
        uploadPhotosButton.setOnClickListener((v) -> onUploadPhotosClicked());
        findViewById(R.id.all_photos_view).setOnClickListener((v) -> onSelectDirectoryClicked());

        // Only the directory survives recreation; onResume reloads its files into a new adapter,
        // so an earlier selection is not restored.
        if (savedInstanceState != null)
            currentDirectory = (UDirectory) savedInstanceState.getSerializable(CURRENT_DIRECTORY_EXTRA);

        updateViewsDependsSelection();
    }

    private void updateViewsDependsSelection() {
        // Three states: with no list yet, the loading text; with a list and nothing selected, the
        // directory name and file count (a directory of 42 files reads "Name (42)") plus the
        // dropdown; with one or more selected, the count and an enabled upload button.
        if (fileSystemAdapter == null || currentDirectory == null) {
            directoryText.setText(R.string.gallery_photo_selection_loading_text);
            dropdownView.setVisibility(View.GONE);
            uploadPhotosButton.setEnabled(false);
        } else {
            int selectedCount = fileSystemAdapter.getSelectedFiles().size();

            if (selectedCount == 0) {
                directoryText.setText(String.format("%s (%d)", currentDirectory.getName(), currentDirectory.getFilesCount()));
                dropdownView.setVisibility(View.VISIBLE);
                uploadPhotosButton.setEnabled(false);
            } else {
                directoryText.setText(String.format(getString(R.string.gallery_photo_selection_count), selectedCount));
                dropdownView.setVisibility(View.GONE);
                uploadPhotosButton.setEnabled(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentDirectory != null) outState.putSerializable(CURRENT_DIRECTORY_EXTRA, currentDirectory);
    }

    private void onSelectDirectoryClicked() {
        // The directory cannot change while files are selected, matching the hidden dropdown in
        // that state; a new directory would build a new adapter and drop the selection.
        if (fileSystemAdapter != null && fileSystemAdapter.getSelectedFiles().size() > 0) return;

        Bundle args = new Bundle();
        args.putString(PROTOCOL_EXTRA, protocol);
        SelectDirectoryDialog dialog = new SelectDirectoryDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onSelectedDirectory(UDirectory uDirectory) {
        // Set before the request, so onSaveInstanceState and the next onResume use the new
        // directory even if loading fails.
        currentDirectory = uDirectory;
        requestFileListFromDirectory(uDirectory.getPath());
    }

    private void onUploadPhotosClicked() {
        Intent fileListIntent = new Intent();
        fileListIntent.putExtra(PROTOCOL_EXTRA, protocol);
        // The adapter keeps its selection in an ArrayList, so the cast holds; the button is only
        // enabled once a list exists and something is selected.
        fileListIntent.putExtra(FILE_LIST_EXTRA, (Serializable) fileSystemAdapter.getSelectedFiles());
        setResult(RESULT_OK, fileListIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list, which replaces the adapter and clears any selection; with
        // no saved directory, the first listed one is used.
        if (currentDirectory == null) requestFileListFromFirstDirectory();
        else requestFileListFromDirectory(currentDirectory.getPath());

        updateViewsDependsSelection();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentCall != null) currentCall.cancelCall();
    }

    private void requestFileListFromFirstDirectory() {
        setProgressFrameVisibility(true);
        if (currentCall != null) currentCall.cancelCall();
        currentCall = uFileSystem.requestDirectoryList(new TaborUCallback<List<UDirectory>>() {
            @Override
            public void onSuccess(List<UDirectory> data) {
                setProgressFrameVisibility(false);
                // An empty directory list leaves currentDirectory null, so the header stays on the
                // loading text.
                if (!data.isEmpty()) {
                    currentDirectory = data.get(0);
                    requestFileListFromDirectory(data.get(0).getPath());
                } else
                    Toast.makeText(FileSystemActivity.this, R.string.file_system_activity_directory_list_empty, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestFileListFromDirectory(UPath path) {
        setProgressFrameVisibility(true);
        if (currentCall != null) currentCall.cancelCall();
        currentCall = uFileSystem.requestFileList(path, new TaborUCallback<List<UFile>>() {
            @Override
            public void onSuccess(List<UFile> data) {
                setProgressFrameVisibility(false);
                // An empty list still gets an adapter, so the header leaves the loading state.
                setFileList(data);
                if (data.isEmpty())
                    Toast.makeText(FileSystemActivity.this, R.string.file_system_activity_directory_is_empty, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setFileList(List<UFile> uFiles) {
        // A fresh adapter starts with an empty selection; its listener is the only path by which
        // checkbox changes reach the header and the button.
        fileSystemAdapter = new FileSystemAdapter(uFileSystem, uFiles, maxSelectedCount, (selectedCount) -> updateViewsDependsSelection());
        photosRecycler.setAdapter(fileSystemAdapter);
        // updateViewsDependsSelection immediately disables this again while nothing is selected.
        uploadPhotosButton.setEnabled(true);
        updateViewsDependsSelection();
    }

    /**
     * Shared failure handling for both requests: show the error through TransitionManager and hide
     * progress; subclasses supply only onSuccess.
     */
    private abstract class TaborUCallback<Data> implements UCallback<Data> {
        @Override
        public void onFailure(String error) {
            transitionManager.openMessageError(FileSystemActivity.this, error);
            setProgressFrameVisibility(false);
        }
    }
}
