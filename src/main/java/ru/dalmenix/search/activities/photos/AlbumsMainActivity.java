/*
 * Shows one profile's photo albums in a paginated grid, lets the profile's owner add albums, and
 * opens an album only after a first-page photo request succeeds. Album creation runs through
 * AlbumInfoDialog with no request key, so its results arrive in onFormInput, which sends the
 * create command and reloads the current pages. Opening an album goes through tryOpenPhotos, whose
 * error codes lead to a password prompt, an error message or an offer to send a friend request. A
 * password typed in that prompt comes back as a fragment result under INPUT_PASSWORD_REQUEST_KEY,
 * together with the album id, and re-enters tryOpenPhotos.
 */
package ru.dalmenix.search.activities.photos;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.quanotro.pagination_framework.PaginationModel;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.FriendshipRequestCommand;
import ru.dalmenix.client.commands.photos.CreatePhotoAlbumCommand;
import ru.dalmenix.client.commands.photos.GetPhotoListCommand;
import ru.dalmenix.repositories.FriendDataRepository;
import ru.dalmenix.repositories.OwnerProfileProvider;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.common.TaborPaginationController;
import ru.dalmenix.search.activities.input_dialog.InputDialog;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborActionButton;
import ru.dalmenix.search.widgets.TaborCounterView;
import ru.dalmenix.search.widgets.TaborDialogBuilder;
import ru.dalmenix.search.widgets.TaborEmptyPageController;
import ru.dalmenix.search.widgets.builders.TaborGridLayoutManagerBuildOnChange;
import ru.dalmenix.search.widgets.builders.TaborGridLayoutManagerBuilder;
import ru.dalmenix.search2.ExtensionsKt;
import ru.dalmenix.search2.data.PhotoAlbumData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.FriendListType;
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus;

public class AlbumsMainActivity extends MainActivity implements AlbumInfoDialog.OnFormInputListener {
    public static final String PROFILE_ID_EXTRA = "PROFILE_ID_EXTRA";
    public static final String ADD_ALBUM_EXTRA = "ADD_ALBUM_EXTRA";
    private static final String INPUT_PASSWORD_REQUEST_KEY = "INPUT_PASSWORD_REQUEST_KEY";

    /**
     * Key under which requestPassword stores the album id in the prompt's arguments; the result
     * listener reads it back.
     */
    private static final String ALBUM_ID_ARG = "ALBUM_ID_ARG";
    private long profileId;
    private ProfileData profile;

    private final OwnerProfileProvider ownerProfileProvider = ServiceLocator.getService(OwnerProfileProvider.class);
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private final ProfileDataRepository profileDataRepository = ServiceLocator.getService(ProfileDataRepository.class);
    private final FriendDataRepository friendDataRepository = ServiceLocator.getService(FriendDataRepository.class);
    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);

    private TaborGridLayoutManagerBuilder taborGridLayoutManagerBuilder;

    private TaborPaginationController<PhotoAlbumData> photoAlbumDataTaborPaginationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives id 0; the profile loaded here supplies the title, the album
        // counter and the photos action.
        profileId = getIntent().getLongExtra(PROFILE_ID_EXTRA, 0);
        profile = profileDataRepository.queryProfileData(profileId);

        setContentView(R.layout.albums_activity);
        FrameLayout frameLayout = findViewById(R.id.albums_frame_layout);

        photoAlbumDataTaborPaginationController = new TaborPaginationController<>(frameLayout);
        photoAlbumDataTaborPaginationController.setPaginationModel(new PaginationModel<>());
        photoAlbumDataTaborPaginationController.setPaginationAdapter(new PhotoAlbumsPaginationAdapter(this, profileId));
        photoAlbumDataTaborPaginationController.setPaginationStrategy(new PhotoAlbumsPaginationStrategy(this, profileId));
        // A refresh first clears this profile's stored albums, so the reloaded pages are not mixed
        // with stale ones.
        photoAlbumDataTaborPaginationController.addRefreshPaginationListener(() -> photoDataRepository.removeAllAlbums(profileId));
        photoAlbumDataTaborPaginationController.setEmptyPage(createEmptyPage());

        taborGridLayoutManagerBuilder = new TaborGridLayoutManagerBuilder(this, photoAlbumDataTaborPaginationController);
        // Rebuilds the grid layout on configuration changes, in addition to the initial build
        // below.
        addOnConfigurationChangedListener(new TaborGridLayoutManagerBuildOnChange(taborGridLayoutManagerBuilder));
        taborGridLayoutManagerBuilder.build();

        mainToolbar().setTitle(profile.profileInfo.name);
        mainToolbar().setMenuButtonAsBack(true);

        tryAppendPhotosToolbarAction();
        updateAlbumsCountTitle();

        View addAlbumButton = findViewById(R.id.add_album_button);

        // Only the owner viewing their own albums gets the add button; for anyone else it is
        // removed from the layout.
        if (ownerProfileProvider.getOwnerProfile().id == profileId) {
            addAlbumButton.setOnClickListener(view -> openAddAlbumDialog());
        } else {
            addAlbumButton.setVisibility(View.GONE);
        }

        // A null saved state limits the automatic open to the first creation, so recreating the
        // activity does not open a second form.
        if (savedInstanceState == null && getIntent().getBooleanExtra(ADD_ALBUM_EXTRA, false)) {
            openAddAlbumDialog();
        }

        // Registered against this activity's lifecycle; both the album id from the prompt
        // arguments and the typed text must be present before the album is retried with the
        // password.
        getSupportFragmentManager().setFragmentResultListener(INPUT_PASSWORD_REQUEST_KEY, this, (requestKey, result) -> {
            Bundle arguments = InputDialog.getResultArguments(result);
            String password = InputDialog.getResultText(result);
            if (arguments != null && password != null) tryOpenPhotos(profileId, arguments.getLong(ALBUM_ID_ARG), password);
        });
    }

    private void updateAlbumsCountTitle() {
        ((TaborCounterView) findViewById(R.id.counter_view)).setCount(profile.profileInfo.albumsCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAlbumsCountTitle();
        // Paired with pause in onPause; the counter is also refreshed each time the screen
        // returns.
        photoAlbumDataTaborPaginationController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        photoAlbumDataTaborPaginationController.pause();
    }

    private void openAddAlbumDialog() {
        // No request key is given, so the form reports to onFormInput through the listener
        // interface.
        AlbumInfoDialog.create().show(getSupportFragmentManager(), null);
    }

    @Override
    public void onFormInput(String name, PhotoAlbumStatus status, String password) {
        // On success the counter is read again and the current pages are requested again, then the
        // list scrolls to the top so the new album can be seen.
        requestCommand(new CreatePhotoAlbumCommand(profileId, name, status, password), true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                updateAlbumsCountTitle();
                photoAlbumDataTaborPaginationController.forceRequestCurrentPages();
                photoAlbumDataTaborPaginationController.scrollToTop();
            }
        });
    }

    public void tryOpenPhotos(final long profileId, final long albumId, final String password) {
        // Fetching page 0 of the album checks access; on success the photo screen opens with the
        // same password.
        requestCommand(new GetPhotoListCommand(profileId, albumId, 0, password), true, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
                transitionManager.openPhoto(AlbumsMainActivity.this, profileId, albumId, password);
            }

            // Trace: a first tap on a locked album has a null password and gets 101, which opens
            // the prompt; a retry with a wrong password gets 101 with a non-null password, which
            // shows an error message; any code other than 100 or 101 goes to the generic error
            // screen.
            @Override
            public void onFailure(TaborError error) {
                // 101: album needs a password, 100: album is open to friends only
                if (error.hasError(101) && password == null)
                    requestPassword(albumId);
                else if (error.hasError(101) && password != null)
                    transitionManager.openMessageError(AlbumsMainActivity.this, R.string.photo_album_list_password_error);
                else if (error.hasError(100))
                    showFriendErrorDialog();
                else
                    transitionManager.openTaborError(AlbumsMainActivity.this, error);
            }
        });
    }

    private void showFriendErrorDialog() {
        // When an outgoing request is already pending, a message is shown instead of the offer to
        // add a friend.
        if (friendDataRepository.queryFriendData(profileId).listType != FriendListType.OutRequests) {
            View view = LayoutInflater.from(this).inflate(R.layout.friend_error_dialog, null);
            View addFriendView = view.findViewById(R.id.add_friend);
            Dialog dialog = new TaborDialogBuilder(this)
                    .setTitle(R.string.friend_error_title)
                    .setContent(view)
                    .build();

            // The dialog closes before the friendship request is sent, and success shows a notice.
            addFriendView.setOnClickListener(v -> {
                dialog.dismiss();
                onAddToFriendClicked();
            });

            dialog.show();
        } else {
            transitionManager.openMessageError(this, R.string.photo_album_list_no_friend_error);
        }
    }

    private void onAddToFriendClicked() {
        requestCommand(new FriendshipRequestCommand(profileId), true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                transitionManager.openMessageNotify(AlbumsMainActivity.this, R.string.albums_main_activity_requested_to_friend);
            }
        });
    }

    private View createEmptyPage() {
        return new TaborEmptyPageController(this)
                .setImage(R.drawable.ill_albums)
                .setTitle(R.string.empty_album_title_text)
                .setIllType(1)
                .setBodyLine(R.string.empty_album_body_text)
                .view();
    }

    private void tryAppendPhotosToolbarAction() {
        // The toolbar action appears only when the profile has at least one photo; it opens the
        // photo screen with album id 0 and no password.
        if (profile.profileInfo.photosCount > 0) {
            TaborActionButton photosAction = mainToolbar().addActionButton(R.drawable.icn_sm_toolbar_photo);
            photosAction.setWord(getText(R.string.chat_photo_attached));
            photosAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transitionManager.openPhoto(AlbumsMainActivity.this, profileId, 0L, null);
                }
            });
        }
    }

    /**
     * The album id travels in the prompt's arguments and returns with the result, so no field has
     * to remember which album asked.
     */
    private void requestPassword(long albumId) {
        Bundle arguments = new Bundle();
        arguments.putLong(ALBUM_ID_ARG, albumId);

        InputDialog inputTextDialog = InputDialog.create(R.string.photo_album_list_input_password, "", arguments);
        inputTextDialog.setButtonText(R.string.albums_main_activity_password_accept);
        inputTextDialog.setSingleLine();
        // Uses the same key as the listener registered in onCreate, which reads the album id and
        // the typed text back.
        ExtensionsKt.showWithResult(inputTextDialog, getSupportFragmentManager(), null, INPUT_PASSWORD_REQUEST_KEY);
    }
}
