/*
 * Lets the user pick photos from the file system named by the PROTOCOL_EXTRA intent extra and
 * shows them in a three-column grid. On resume it either requests the directory list, where
 * DirectoryListCallback takes the first entry, or reloads the remembered directory. loadFileList
 * hands its result to PhotoListCallback, which builds the adapter. currentDirectory and
 * photoAdapter are shared with those callbacks and drive updateSelectionView. The pending call is
 * kept in fileListCall so onPause can cancel it, and currentDirectory survives recreation through
 * the saved state bundle.
 */
package ru.dalmenix.search2.activities.upload_photos;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.TransitionManager;

import activities.main.webrtc.BaseMainActivity;

import app.filepreview.FileSelectionAdapter;
import app.filepreview.FinishWithResultListener;
import app.filepreview.GridSpacingDecoration;
import app.filepreview.ShowUploadDialogListener;

import mint.dating.R;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UDirectory;
import org.quanotro.u_file_system.UFileSystem;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.u_file_system.UPath;
import org.quanotro.utils.ServiceLocator;

public class FileSystemActivity extends BaseMainActivity implements SelectDirectoryDialog.OnSelectedPhotosFolderListener {
    public static final int RESULT_CANCELED = 0;
    public final TransitionManager errorReporter = ServiceLocator.getService(TransitionManager.class);
    public final UFileSystemProvider fileSystemProvider = ServiceLocator.getService(UFileSystemProvider.class);
    public TextView allPhotosText;
    public RecyclerView photosRecycler;
    public View uploadButton;
    public View triangleArrowView;

    public FileSelectionAdapter photoAdapter;

    public String protocol;
    public UFileSystem fileSystem;
    public UCall fileListCall;

    public UDirectory currentDirectory;
    public int maxSelectedCount;

    /**
     * Ends the activity with RESULT_CANCELED and returns false when no file system matched the
     * protocol; callers must stop on false, since later steps dereference fileSystem.
     */
    public final boolean checkFileSystem() {
        if (fileSystem == null) {
            Toast.makeText(this, R.string.select_directory_dialogs_error, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Shows progress and starts an asynchronous listing; the returned call replaces fileListCall,
     * so onPause cancels only the latest request.
     */
    public final void loadFileList(UPath path) {
        setProgressVisible(true);
        fileListCall = fileSystem.requestFileList(path, new PhotoListCallback(this));
    }

    public final void updateSelectionView() {
        // -1 marks that no listing has arrived yet, which is kept apart from an empty selection of
        // 0.
        int selectedCount = photoAdapter != null ? photoAdapter.selectedFiles.size() : -1;
        if (selectedCount == -1 || currentDirectory == null) {
            allPhotosText.setText(R.string.gallery_photo_selection_loading_text);
            triangleArrowView.setVisibility(View.GONE);
            uploadButton.setEnabled(false);
        } else if (selectedCount == 0) {
            allPhotosText.setText(String.format("%s (%d)", currentDirectory.getName(), currentDirectory.getFilesCount()));
            triangleArrowView.setVisibility(View.VISIBLE);
            uploadButton.setEnabled(false);
        } else {
            allPhotosText.setText(String.format(getString(R.string.gallery_photo_selection_count), selectedCount));
            triangleArrowView.setVisibility(View.GONE);
            uploadButton.setEnabled(true);
        }
    }

    @Override
    public final void onPhotosFolderSelected(UDirectory directory) {
        currentDirectory = directory;
        loadFileList(directory.getPath());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_photo_selection_activity);

        toolbar.setTitle(R.string.gallery_photo_selection_activity_title);
        toolbar.setMenuButtonAsBack(true);

        protocol = getIntent().getStringExtra("PROTOCOL_EXTRA");
        // The limit is passed to every FileSelectionAdapter that PhotoListCallback builds.
        maxSelectedCount = getIntent().getIntExtra("MAX_SELECTED_COUNT", 999999);
        fileSystem = fileSystemProvider.getFileSystem(protocol);

        allPhotosText = findViewById(R.id.all_photos_text);
        triangleArrowView = findViewById(R.id.triangle_bottom_arrow_view);
        photosRecycler = findViewById(R.id.photos_recycler);
        photosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecycler.addItemDecoration(new GridSpacingDecoration());
        uploadButton = findViewById( R.id.upload_photos_button);
        uploadButton.setEnabled(false);
        uploadButton.setOnClickListener(new FinishWithResultListener(this));
        findViewById(R.id.all_photos_view).setOnClickListener(new ShowUploadDialogListener(this));

        // A restored directory makes onResume reload that folder instead of asking for the
        // directory list again.
        if (savedInstanceState != null) {
            currentDirectory = (UDirectory) savedInstanceState.getSerializable("CURRENT_DIRECTORY_EXTRA");
        }
        // Runs before any listing, so the label starts in its loading state with upload disabled.
        updateSelectionView();
        // onResume repeats this check before it touches fileSystem.
        checkFileSystem();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling keeps a listing from completing while paused; onResume starts a fresh
        // request.
        if (fileListCall != null) {
            fileListCall.cancelCall();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!checkFileSystem()) {
            return;
        }
        // With no remembered directory, DirectoryListCallback chooses the first directory of the
        // file system.
        if (currentDirectory == null) {
            setProgressVisible(true);
            fileListCall = fileSystem.requestDirectoryList(new DirectoryListCallback(this));
        } else {
            loadFileList(currentDirectory.getPath());
        }
        updateSelectionView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null directory is stored, so a bundle without the key leaves currentDirectory
        // null on restore.
        if (currentDirectory != null) {
            outState.putSerializable("CURRENT_DIRECTORY_EXTRA", currentDirectory);
        }
    }

    /**
     * Base for the listing callbacks: every failure shows the error text through errorReporter and
     * hides the progress, and subclasses supply only onSuccess. As an inner class it needs an
     * enclosing activity, hence owner.super() in subclasses.
     */
    public abstract class ActivityCallback<Data> implements UCallback<Data> {
        @Override
        public final void onFailure(String errorMessage) {
            errorReporter.showErrorText(FileSystemActivity.this, errorMessage);
            setProgressVisible(false);
        }
    }
}
