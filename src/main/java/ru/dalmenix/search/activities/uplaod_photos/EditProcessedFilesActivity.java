/*
 * Shows processed photos of one album in a two-column grid and lets the user add more or edit the
 * ones shown. New photos come from the device, the camera or two social network file systems. Each
 * source is authorized first, then a picker or the camera runs, and the chosen files go to a
 * processing screen whose results are appended to the list. Every step returns through
 * onActivityResult, keyed by request code, and a result other than OK ends the chain. Tapping a
 * tile opens the photo editor. Tapping its title opens a text dialog, and the tile refreshes once
 * the server confirms.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.quanotro.u_file_system.UAndroidFileSystem;
import org.quanotro.u_file_system.UFile;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.commands.photos.PutPhotoTitleCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.input_dialog.InputDialog;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search2.ExtensionsKt;
import ru.dalmenix.search2.activities.permissions.PhotoCameraPermissionActivity;
import ru.dalmenix.structures.PhotoData;

public class EditProcessedFilesActivity extends MainActivity {

    public final static String ALBUM_ID_EXTRA = "ALBUM_ID_EXTRA";
    public final static String PROCESSED_FILES_EXTRA = "PROCESSED_FILES_EXTRA";

    /**
     * Request codes for each step of the chains below. onActivityResult branches on them, so each
     * must stay distinct.
     */
    private static final int SELECT_PHOTOS_REQUEST = 1;
    private static final int PROCESS_PHOTOS_REQUEST = 2;
    private static final int CAPTURE_PHOTO_REQUEST = 3;

    private static final int SELECT_PHOTOS_AUTHORIZE_REQUEST = 4;
    private static final int CAPTURE_PHOTOS_AUTHORIZE_REQUEST = 5;
    private static final int VKONTAKTE_AUTHORIZE_REQUEST = 6;
    private static final int ODNOKLASSNIKI_AUTHORIZE_REQUEST = 7;
    private static final int CAMERA_PERMISSION_REQUEST = 8;
    private static final int EDIT_PHOTO_REQUEST = 255;

    /**
     * Keys for saved state and for the title dialog's fragment result.
     */
    private static final String CAPTURE_FILE_EXTRA = "CAPTURE_FILE_EXTRA";
    private static final String EDIT_TITLE_REQUEST_KEY = "EDIT_TITLE_REQUEST_KEY";

    RecyclerView processedRecycler;

    private long albumId;
    /**
     * The same list is given to the adapter. Appended items show once a new adapter is set.
     */
    private List<ProcessedFile> processedFiles;
    /**
     * Where the camera writes its picture. It is kept in saved state because the activity can be
     * recreated while the camera is open.
     */
    private File captureFile;

    private final UFileSystemProvider uFileSystemProvider = ServiceLocator.getService(UFileSystemProvider.class);

    private class EditFileListener implements ProcessedFilesAdapter.FileClickListener {
        @Override
        public void onTitleClicked(ProcessedFile processedFile) {
            Bundle bundle = new Bundle();
            // The file goes into the dialog's arguments and comes back in its result, so the
            // result listener knows which photo to retitle.
            bundle.putSerializable(PROCESSED_FILES_EXTRA, processedFile);

            // The dialog opens with empty text, not the current title.
            InputDialog dialog = InputDialog.create(R.string.edit_uploaded_file_defs_activity_description_title, "", bundle);
            dialog.setButtonText(R.string.edit_uploaded_file_defs_activity_save_description);
            dialog.setHintText(R.string.edit_uploaded_file_defs_activity_description_hint);
            dialog.setCancelButtonVisible(false);
            dialog.setOkButtonGreen(true);
            // The result comes back under EDIT_TITLE_REQUEST_KEY to the listener registered in
            // onCreate.
            ExtensionsKt.showWithResult(dialog, getSupportFragmentManager(), null, EDIT_TITLE_REQUEST_KEY);
        }

        @Override
        public void onImageClicked(ProcessedFile processedFile) {
            Intent intent = new Intent(EditProcessedFilesActivity.this, EditPhotoActivity.class);
            intent.putExtra(EditPhotoActivity.PHOTO_DATA_EXTRA, processedFile.getPhotoData());
            // The edited PhotoData comes back through EDIT_PHOTO_REQUEST.
            startActivityForResult(intent, EDIT_PHOTO_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_uploaded_file_defs_activity);

        mainToolbar().setMenuButtonAsBack(true);
        mainToolbar().setTitle(R.string.edit_uploaded_file_defs_activity_title);

        findViewById(R.id.select_photo_button).setOnClickListener(view -> onSelectPhotosClicked());
        findViewById(R.id.capture_photo_button).setOnClickListener(view -> onCapturePhotoClicked());
        findViewById(R.id.vkontakte_button).setOnClickListener(view -> onVkontakteClicked());
        findViewById(R.id.odnoklassniki_button).setOnClickListener(view -> onOdnoklassnikiClicked());

        // This is 0 when the caller gave no album id.
        albumId = getIntent().getLongExtra(ALBUM_ID_EXTRA, 0);

        processedRecycler = (RecyclerView)findViewById(R.id.uploaded_file_defs_list);
        processedRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        // Saved state comes first. The intent's list is used only on first launch, or when no list
        // was saved.
        if (savedInstanceState != null) {
            processedFiles = (List<ProcessedFile>)savedInstanceState.getSerializable(PROCESSED_FILES_EXTRA);
            captureFile = (File)savedInstanceState.getSerializable(CAPTURE_FILE_EXTRA);
        }
        if (processedFiles == null) {
            processedFiles = (List<ProcessedFile>)getIntent().getSerializableExtra(PROCESSED_FILES_EXTRA);
        }

        processedRecycler.setAdapter(new ProcessedFilesAdapter(processedFiles, new EditFileListener()));

        // The listener is tied to this activity's lifecycle, so a result delivered after
        // recreation still reaches this handler.
        getSupportFragmentManager().setFragmentResultListener(
            EDIT_TITLE_REQUEST_KEY,
            this,
            (requestKey, result) -> {
                Bundle args = InputDialog.getResultArguments(result);
                String text = InputDialog.getResultText(result);
                // A result missing its arguments or its text is ignored.
                if (args == null || text == null) {
                    return;
                }
                ProcessedFile processedFile = (ProcessedFile) args.getSerializable(PROCESSED_FILES_EXTRA);
                requestCommand(
                    new PutPhotoTitleCommand(processedFile.getPhotoData().id, processedFile.getPhotoData().photoAlbumData.id, text),
                    true, new DefaultCallbackWithError(this) {

                        @Override
                        public void onSuccess() {
                        // The local title changes only after the server accepts it. Then the
                        // adapter refreshes the tile for this photo.
                        processedFile.getPhotoData().photoInfo.title = text;
                        ProcessedFilesAdapter adapter = (ProcessedFilesAdapter)processedRecycler.getAdapter();
                        adapter.notifyPhotoDataUpdated(processedFile.getPhotoData());
                        }
                    });
            });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The whole list is saved so that appended photos survive recreation. captureFile is saved
        // only once it is set.
        outState.putSerializable(PROCESSED_FILES_EXTRA, (Serializable)processedFiles);
        if (captureFile != null) {
            outState.putSerializable(CAPTURE_FILE_EXTRA, captureFile);
        }
    }

    /**
     * A source click only starts authorization. The picker opens from onActivityResult when the
     * matching authorize request returns OK.
     */
    private void onSelectPhotosClicked() {
        uFileSystemProvider.getFileSystem("android_fs").authorizeClient(this, SELECT_PHOTOS_AUTHORIZE_REQUEST);
    }

    private void onSelectPhotosAuthorized() {
        Intent intent = new Intent(this, FileSystemActivity.class);
        // All three sources share FileSystemActivity and SELECT_PHOTOS_REQUEST and differ only by
        // this protocol string.
        intent.putExtra("PROTOCOL_EXTRA", "android_fs");
        startActivityForResult(intent, SELECT_PHOTOS_REQUEST);
    }

    private void onVkontakteClicked() {
        uFileSystemProvider.getFileSystem("vkontakte_fs").authorizeClient(this, VKONTAKTE_AUTHORIZE_REQUEST);
    }

    private void onVkontakteAuthorized() {
        Intent intent = new Intent(this, FileSystemActivity.class);
        intent.putExtra("PROTOCOL_EXTRA", "vkontakte_fs");
        startActivityForResult(intent, SELECT_PHOTOS_REQUEST);
    }

    private void onOdnoklassnikiClicked() {
        uFileSystemProvider.getFileSystem("odnoklassniki_fs").authorizeClient(this, ODNOKLASSNIKI_AUTHORIZE_REQUEST);
    }

    private void onOdnoklassnikiAuthorized() {
        Intent intent = new Intent(this, FileSystemActivity.class);
        intent.putExtra("PROTOCOL_EXTRA", "odnoklassniki_fs");
        startActivityForResult(intent, SELECT_PHOTOS_REQUEST);
    }

    /**
     * The camera chain has three steps, each waiting for an OK result: the permission screen, then
     * android_fs authorization, then the camera.
     */
    private void onCapturePhotoClicked() {
        Intent intent = new Intent(this, PhotoCameraPermissionActivity.class);
        startActivityForResult(intent, CAMERA_PERMISSION_REQUEST);
    }

    private void onCameraAuthorized() {
        uFileSystemProvider.getFileSystem("android_fs").authorizeClient(this, CAPTURE_PHOTOS_AUTHORIZE_REQUEST);
    }

    private void onCapturePhotoAuthorized() {
        // Null if the capture file could not be prepared. The camera result later reads this
        // field.
        captureFile = CapturePhotoController.openCapturePhotoActivity(this, CAPTURE_PHOTO_REQUEST);
    }

    /**
     * Device picks, social picks and camera shots all end here and go, with the album id, to the
     * processing screen.
     */
    private void onSelectedPhotos(List<UFile> fileList) {
        Intent intent = new Intent(this, UploadProcessActivity.class);
        intent.putExtra("ALBUM_ID_EXTRA", albumId);
        intent.putExtra("FILE_LIST_EXTRA", (Serializable)fileList);
        startActivityForResult(intent, PROCESS_PHOTOS_REQUEST);
    }

    private void onProcessedPhotos(List<ProcessedFile> processedFiles) {
        // New files are appended to the existing list, then a new adapter is set so the grid shows
        // every item.
        this.processedFiles.addAll(processedFiles);
        processedRecycler.setAdapter(new ProcessedFilesAdapter(this.processedFiles, new EditFileListener()));
    }

    private void onEditedPhoto(PhotoData photoData) {
        ProcessedFilesAdapter adapter = (ProcessedFilesAdapter)processedRecycler.getAdapter();
        adapter.notifyPhotoDataUpdated(photoData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled step ends its chain here; nothing is retried.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Declared before the switch because two cases fill it.
        List<UFile> fileList;
        switch (requestCode) {
            case SELECT_PHOTOS_AUTHORIZE_REQUEST:
                onSelectPhotosAuthorized();
                break;
            case VKONTAKTE_AUTHORIZE_REQUEST:
                onVkontakteAuthorized();
                break;
            case ODNOKLASSNIKI_AUTHORIZE_REQUEST:
                onOdnoklassnikiAuthorized();
                break;
            case CAMERA_PERMISSION_REQUEST:
                onCameraAuthorized();
                break;
            case CAPTURE_PHOTOS_AUTHORIZE_REQUEST:
                onCapturePhotoAuthorized();
                break;
            case SELECT_PHOTOS_REQUEST:
                fileList = (List<UFile>)data.getSerializableExtra("FILE_LIST_EXTRA");
                onSelectedPhotos(fileList);
                break;
            case PROCESS_PHOTOS_REQUEST:
                List<ProcessedFile> processedFiles = (List<ProcessedFile>)data.getSerializableExtra("PROCESSED_FILES_EXTRA");
                onProcessedPhotos(processedFiles);
                break;
            case CAPTURE_PHOTO_REQUEST:
                // The single camera file is wrapped as a UFile, so the shot takes the same upload
                // path as picked files.
                UAndroidFileSystem systemFileSystem = ServiceLocator.getService(UAndroidFileSystem.class);
                fileList = new ArrayList<>();
                fileList.add(systemFileSystem.createUFile(captureFile));
                onSelectedPhotos(fileList);
                break;
            case EDIT_PHOTO_REQUEST:
                // The adapter is refreshed with the PhotoData the editor returned.
                PhotoData photoData = (PhotoData)data.getSerializableExtra(EditPhotoActivity.PHOTO_DATA_EXTRA);
                onEditedPhoto(photoData);
                break;
        }
    }
}
