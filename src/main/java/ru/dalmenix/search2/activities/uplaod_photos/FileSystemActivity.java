/*
 * Screen for picking files from the file system named by the PROTOCOL_EXTRA intent value, with at
 * most MAX_SELECTED_COUNT selections. On resume it requests the directory list when no directory
 * is known, or else the file list of the current directory. FileListCallback passes loaded files
 * to setFiles, which builds the grid adapter. Selection changes and folder-picker choices refresh
 * the path text, empty view and select button through updateViews. Confirming returns the protocol
 * and the selected files as the result, and the current directory survives recreation through the
 * saved state bundle.
 */
package ru.dalmenix.search2.activities.uplaod_photos;

import errors.ErrorReporter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.LayoutIds;
import core.StringIds;
import core.ViewIds;

import decorations.SpacingDecoration;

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

import toolbar.ToolbarActivity;

public class FileSystemActivity extends ToolbarActivity implements FolderPickerDialog.FolderPickerListener {
    private final ErrorReporter errorReporter = ServiceLocator.getService(ErrorReporter.class);
    private final UFileSystemProvider fileSystemProvider = ServiceLocator.getService(UFileSystemProvider.class);
    private RecyclerView recyclerView;
    private View emptyView;
    private View selectButton;
    private FileAdapter adapter;
    private TextView pathText;
    private String protocol;
    private UDirectory currentDirectory;
    private UFileSystem fileSystem;
    private int maxSelectedCount;
    private UCall currentCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_file_system);
        getToolbar().setTitle(StringIds.file_system_title);
        getToolbar().setMenuButtonAsBack(true);
        protocol = getIntent().getStringExtra("PROTOCOL_EXTRA");
        // When the caller passes no limit, 999999 is used.
        maxSelectedCount = getIntent().getIntExtra("MAX_SELECTED_COUNT", 999999);
        fileSystem = fileSystemProvider.getFileSystem(protocol);

        pathText = findViewById(ViewIds.path_text);
        emptyView = findViewById(ViewIds.empty_view);
        recyclerView = findViewById(ViewIds.file_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration());
        selectButton = findViewById(ViewIds.select_button);
        // The select button stays disabled until files are loaded; updateViews then enables it
        // only while something is selected.
        selectButton.setEnabled(false);
        selectButton.setOnClickListener(this::onConfirmClick);
        findViewById(ViewIds.choose_folder_button).setOnClickListener(this::onAddClick);

        if (savedInstanceState != null) {
            // The restored directory makes onResume load that directory's files instead of
            // requesting the directory list again.
            this.currentDirectory = (UDirectory) savedInstanceState.getSerializable("CURRENT_DIRECTORY_EXTRA");
        }

        // The adapter is still null at this point, so the screen starts in the "directory not
        // selected" state.
        updateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the pending request stops its callback from arriving while paused; onResume
        // sends a new request.
        if (currentCall != null) {
            currentCall.cancelCall();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a first start nothing is known, so the directory list is loaded; after rotation or a
        // picker choice, the files of currentDirectory are reloaded.
        if (currentDirectory == null) {
            loadDirectoryList();
        } else {
            loadFileList(currentDirectory.getPath());
        }
        updateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The directory is stored only when set; otherwise getSerializable on restore returns null
        // and the activity starts from the directory list.
        if (currentDirectory != null) {
            outState.putSerializable("CURRENT_DIRECTORY_EXTRA", currentDirectory);
        }
    }

    @Override
    public void onDirectorySelected(UDirectory directory) {
        // The directory is set before loading, so updateViews can show its name and file count
        // once the files arrive.
        this.currentDirectory = directory;
        loadFileList(directory.getPath());
    }

    void setCurrentDirectory(UDirectory directory) {
        this.currentDirectory = directory;
    }

    void loadFileListAt(UPath path) {
        loadFileList(path);
    }

    /**
     * The count is not used; updateViews reads the selection from the adapter itself.
     */
    private void onSelectionChanged(int count) {
        updateViews();
    }

    private void openChooserDialog() {
        // The picker is not opened while any file is selected, because a new directory rebuilds
        // the adapter in setFiles and the selection would be lost.
        if (adapter != null && adapter.getSelectedFiles().size() > 0) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("PROTOCOL_EXTRA", protocol);
        FolderPickerDialog pickerDialog = new FolderPickerDialog();
        pickerDialog.setArguments(args);
        pickerDialog.show(getSupportFragmentManager(), null);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("PROTOCOL_EXTRA", protocol);
        // The selected files are passed as a Serializable extra, together with the protocol they
        // were read from.
        intent.putExtra("FILE_LIST_EXTRA", (Serializable) adapter.getSelectedFiles());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadFileList(UPath path) {
        setProgressVisible(true);
        // currentCall keeps only the latest request: an earlier one is cancelled here, the latest
        // in onPause.
        if (currentCall != null) {
            currentCall.cancelCall();
        }
        currentCall = fileSystem.requestFileList(path, new FileListCallback(this));
    }

    private void loadDirectoryList() {
        setProgressVisible(true);
        if (currentCall != null) {
            currentCall.cancelCall();
        }
        // Same single-request rule as loadFileList; DirectoryListCallback then picks the first
        // directory and loads its files.
        currentCall = fileSystem.requestDirectoryList(new DirectoryListCallback(this));
    }

    void setFiles(List<UFile> files) {
        // Every call builds a fresh adapter, so any earlier selection is discarded; the adapter
        // reports later changes through onSelectionChanged.
        adapter = new FileAdapter(fileSystem, files, maxSelectedCount, this::onSelectionChanged);
        recyclerView.setAdapter(adapter);
        // updateViews, called right after, overrides this from the current selection count.
        selectButton.setEnabled(true);
        updateViews();
    }

    private void updateViews() {
        // Without both an adapter and a directory there is nothing to describe, so the path
        // placeholder is shown and selection is blocked.
        if (adapter == null || currentDirectory == null) {
            pathText.setText(StringIds.directory_not_selected);
            emptyView.setVisibility(View.GONE);
            selectButton.setEnabled(false);
            return;
        }

        int selectedCount = adapter.getSelectedFiles().size();

        if (selectedCount == 0) {
            // For example, a directory "Camera" holding 12 files shows "Camera (12)", with the
            // empty view visible while nothing is selected.
            pathText.setText(String.format("%s (%d)", currentDirectory.getName(), currentDirectory.getFilesCount()));
            emptyView.setVisibility(View.VISIBLE);
            selectButton.setEnabled(false);
        } else {
            // The localized format string gets the selection count, so 3 selected files fill its
            // number slot with 3.
            pathText.setText(String.format(getString(StringIds.selected_files_format), selectedCount));
            emptyView.setVisibility(View.GONE);
            selectButton.setEnabled(true);
        }
    }

    private void onAddClick(View v) {
        openChooserDialog();
    }

    private void onConfirmClick(View v) {
        finishWithResult();
    }

    /**
     * This is a non-static inner class, so subclasses built elsewhere must call activity.super()
     * to supply the enclosing activity. Every failure reports the text through ErrorReporter and
     * hides the progress indicator, leaving subclasses to implement only onSuccess.
     */
    abstract class ErrorHandlingCallback<Data> implements UCallback<Data> {
        @Override
        public void onFailure(String text) {
            errorReporter.showError(FileSystemActivity.this, text);
            setProgressVisible(false);
        }
    }
}
