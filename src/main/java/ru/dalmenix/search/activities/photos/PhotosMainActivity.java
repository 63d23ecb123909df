/*
 * Shows a paged grid of a profile's photos, or of one album's photos when the intent carries a
 * nonzero album id. onCreate reads the profile id, album id and password from the intent, loads
 * the profile and album from the repositories, and sets up a pagination controller. The controller
 * uses PhotosPaginationStrategy to fetch pages and PhotosPaginationAdapter to draw them, and
 * TaborGridLayoutManagerBuilder lays out the grid. When the viewer's profile id matches, the
 * activity adds an upload entry and, inside an album, an edit and remove album menu. Command
 * callbacks close the screen, retitle it or reload the current pages, and onResume re-reads the
 * profile and album for the counter.
 */
package ru.dalmenix.search.activities.photos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.quanotro.pagination_framework.PaginationModel;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.commands.photos.DeleteAlbumCommand;
import ru.dalmenix.client.commands.photos.DeletePhotoCommand;
import ru.dalmenix.client.commands.photos.EditPhotoAlbumCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.common.TaborPaginationController;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborCounterView;
import ru.dalmenix.search.widgets.TaborEmptyPageController;
import ru.dalmenix.search.widgets.builders.TaborGridLayoutManagerBuildOnChange;
import ru.dalmenix.search.widgets.builders.TaborGridLayoutManagerBuilder;
import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder;
import ru.dalmenix.structures.PhotoAlbumData;
import ru.dalmenix.structures.PhotoData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.PhotoAlbumStatus;

public class PhotosMainActivity extends MainActivity implements AlbumInfoDialog.OnFormInputListener {
    public static final String PROFILE_ID_EXTRA = "PROFILE_ID_EXTRA";
    public static final String ALBUM_ID_EXTRA = "ALBUM_ID_EXTRA";
    public static final String PASSWORD_EXTRA = "PASSWORD_EXTRA";

    /**
     * Taken from ServiceLocator in the constructor, so they exist before onCreate uses them.
     */
    private final TransitionManager transitionManager;
    private final ProfileDataRepository profileDataRepository;
    private final PhotoDataRepository photoDataRepository;

    private ProfileData profile;
    private PhotoAlbumData album;

    private long profileId;
    private long albumId;
    private String password;

    private TaborPaginationController<PhotoData> photoDataTaborPaginationController;
    private TaborGridLayoutManagerBuilder taborGridLayoutManagerBuilder;

    private View addPhotosView;
    private ViewGroup vgAddPhotos;
    /**
     * True when the id from ownerProfileData() equals profileId; only then are the upload entry
     * and album menu offered.
     */
    private boolean isOwner;

    public PhotosMainActivity() {
        this.transitionManager = ServiceLocator.getService(TransitionManager.class);
        this.profileDataRepository = ServiceLocator.getService(ProfileDataRepository.class);
        this.photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // A missing extra reads as 0, and elsewhere albumId 0 is treated as "no album": no edit
        // menu, and the albums toolbar button may appear.
        profileId = intent.getLongExtra(PROFILE_ID_EXTRA, 0);
        albumId = intent.getLongExtra(ALBUM_ID_EXTRA, 0);
        password = intent.getStringExtra(PASSWORD_EXTRA);

        // Loaded before setContentView because the owner check, toolbar title, counter and empty
        // page all read these objects, and hasAlbum dereferences album, so it must be non-null.
        profile = profileDataRepository.queryProfileData(profileId);
        album = photoDataRepository.queryPhotoAlbumData(albumId);
        isOwner = ownerProfileData().id == profileId;

        setContentView(R.layout.photos_activity);

        vgAddPhotos = findViewById(R.id.vgAddPhotos);
        addPhotosView = findViewById(R.id.add_photos_view);

        FrameLayout photoFrameLayout = findViewById(R.id.photos_frame_layout);

        // The model, strategy, adapter, refresh listener and empty page are all set before the
        // grid builder is built below.
        photoDataTaborPaginationController = new TaborPaginationController<>(photoFrameLayout);
        photoDataTaborPaginationController.setPaginationModel(new PaginationModel<>());
        photoDataTaborPaginationController.setPaginationStrategy(new PhotosPaginationStrategy(this, profileId, albumId, password));
        photoDataTaborPaginationController.setPaginationAdapter(new PhotosPaginationAdapter(this, profileId, albumId, password, OnRemovePhoto));
        // A refresh first drops the cached pages for this profile and album, which
        // PhotosPaginationStrategy.loadFromCache reads from the same repository.
        photoDataTaborPaginationController.addRefreshPaginationListener(() -> photoDataRepository.removeAllPhotoData(profileId, albumId));
        // Chosen once here from hasAlbum, so the empty-state text keeps whatever album state was
        // loaded at creation.
        photoDataTaborPaginationController.setEmptyPage(createEmptyPage());

        taborGridLayoutManagerBuilder = new TaborGridLayoutManagerBuilder(this, photoDataTaborPaginationController);
        // The same builder instance is handed to TaborGridLayoutManagerBuildOnChange, so
        // configuration changes go through it as well as the initial build below.
        addOnConfigurationChangedListener(new TaborGridLayoutManagerBuildOnChange(taborGridLayoutManagerBuilder));

        taborGridLayoutManagerBuilder.build();

        vgAddPhotos.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        addPhotosView.setOnClickListener(view -> transitionManager.openUploadingPhotos(this, albumId));

        // Album title when the loaded album has a nonzero id, otherwise the profile name.
        mainToolbar().setTitle(hasAlbum() ? album.photoAlbumInfo.title : profile.profileInfo.name);
        mainToolbar().setMenuButtonAsBack(true);

        tryAppendAlbumsToolbarAction();
        refreshCounter();

        // Editing and removing only make sense for the owner inside a specific album.
        if (isOwner && albumId != 0) addEditAlbumMenu();
    }

    private void addEditAlbumMenu() {
        TaborMenuBuilder builder = new TaborMenuBuilder(getClearMenuFrame());
        builder.appendTextMenu(R.string.photos_main_activity_edit_album, this::onEditAlbum);
        // The remove entry uses the question variant, which takes a prompt string as well as the
        // action text.
        builder.appendTextWithQuestionMenu(R.string.photos_main_activity_remove_album_question, R.string.photos_main_activity_remove_album, this::onRemoveAlbum);
    }

    /**
     * The dialog is prefilled with the current title and status; the activity implements
     * AlbumInfoDialog.OnFormInputListener, whose onFormInput below sends the edited values.
     */
    private void onEditAlbum() {
        AlbumInfoDialog albumInfoDialog = AlbumInfoDialog.create();
        albumInfoDialog.setEdit(true);
        albumInfoDialog.setName(album.photoAlbumInfo.title);
        albumInfoDialog.setStatus(album.photoAlbumInfo.status);
        albumInfoDialog.setButtonText(getString(R.string.photo_main_activity_edit_save_button));
        albumInfoDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * On success the activity finishes, since the album it shows was deleted.
     */
    private void onRemoveAlbum() {
        requestCommand(new DeleteAlbumCommand(profileId, albumId), true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                finish();
            }
        });
    }

    /**
     * Only the toolbar title is updated on success; the album field keeps its old data until
     * onResume queries it again.
     */
    @Override
    public void onFormInput(String name, PhotoAlbumStatus photoAlbumStatus, String password) {
        requestCommand(new EditPhotoAlbumCommand(profileId, albumId, name, photoAlbumStatus, password), true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                mainToolbar().setTitle(name);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with resume in onResume so the controller follows the activity's lifecycle.
        photoDataTaborPaginationController.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        photoDataTaborPaginationController.resume();

        // Re-queried on every resume so the counter and hasAlbum use the repositories' current
        // data, for example after uploading or deleting photos on another screen.
        profile = profileDataRepository.queryProfileData(profileId);
        album = photoDataRepository.queryPhotoAlbumData(albumId);

        refreshCounter();
    }

    /**
     * Shows the album's photo count inside an album, otherwise the profile's total photo count.
     */
    public void refreshCounter() {
        TaborCounterView counterView = findViewById(R.id.counter_view);
        counterView.setCount(hasAlbum() ? album.photoAlbumInfo.photosCount : profile.profileInfo.photosCount);
    }

    private View createEmptyPage() {
        return hasAlbum()
                ? new TaborEmptyPageController(this)
                .setImage(R.drawable.ill_photos)
                .setIllType(1)
                .setTitle(R.string.empty_photos_in_album_text)
                .setBodyLine(R.string.empty_photo_body_text)
                .view()
                : new TaborEmptyPageController(this)
                .setImage(R.drawable.ill_photos)
                .setIllType(1)
                .setTitle(R.string.empty_photo_title_text)
                .setBodyLine(R.string.empty_photo_body_text)
                .view();
    }

    /**
     * A field so it can be passed to the adapter in onCreate; on success it re-requests the pages
     * already loaded, so the deleted photo drops out of the grid.
     */
    private final PhotosPaginationAdapter.OnRemoveListener OnRemovePhoto = data -> requestCommand(new DeletePhotoCommand(data), true, new DefaultCallbackWithError(this) {
        @Override
        public void onSuccess() {
            photoDataTaborPaginationController.forceRequestCurrentPages();
        }
    });

    /**
     * Checks the loaded album's id rather than the albumId extra.
     */
    private boolean hasAlbum() {
        return album.id != 0;
    }

    private void tryAppendAlbumsToolbarAction() {
        // The albums button is only added on the all-photos view of a profile that has at least
        // one album.
        if (profile.profileInfo.albumsCount > 0 && albumId == 0) {
            mainToolbar().addActionButton(R.drawable.icn_sm_toolbar_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transitionManager.openAlbums(PhotosMainActivity.this, profileId);
                }
            });
        }
    }
}
