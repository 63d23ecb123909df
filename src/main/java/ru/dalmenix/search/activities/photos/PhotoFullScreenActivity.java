/*
 * Hosts a swipeable full-screen photo viewer. onCreate removes any fragments the fragment manager
 * holds and reads profile, photo, album, position and password from the intent. It hands them to a
 * FullscreenPhotoLoopPageStrategy that builds a PhotoFullScreeFragment for each page of a
 * LoopPageView. The title shows the 1-based position and the count, refreshed after each swipe. A
 * menu offers a complaint, only for another profile's photos, and copying the current photo's
 * full-size URL. The complaint dialog reports back through onComplaintResult, and leaving returns
 * the current photo id and position as the activity result.
 */
package ru.dalmenix.search.activities.photos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.quanotro.looppage_framework.LoopPageView;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.Clipboard;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.adapters.IgnoreCallback;
import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;
import ru.dalmenix.search2.activities.photoviewer.AlbumPhotoComplaintDialog;
import ru.dalmenix.search2.activities.photoviewer.PhotoComplaintDialog;
import ru.dalmenix.search2.commands.PhotosComplaintCommand;
import ru.dalmenix.search2.dao.AlbumPhotoComplaintReason;
import ru.dalmenix.search2.dao.PhotoComplaintReason;
import ru.dalmenix.search2.dialogs.ComplaintDialog;
import ru.dalmenix.structures.PhotoData;

public class PhotoFullScreenActivity extends CoreActivity implements ComplaintDialog.ComplaintResultCallback {
    public static final String PROFILE_ID_EXTRA = "PROFILE_ID_EXTRA";
    public static final String PHOTO_ID_EXTRA = "PHOTO_ID_EXTRA";
    public static final String ALBUM_ID_EXTRA = "ALBUM_ID_EXTRA";
    public static final String POSITION_EXTRA = "POSITION_EXTRA";
    public static final String PASSWORD_EXTRA = "PASSWORD_EXTRA";
    /**
     * Result keys read by the caller after this activity finishes; setResult fills them in.
     */
    public static final String PHOTO_ID_RESULT_EXTRA = "PHOTO_ID_RESULT_EXTRA";
    public static final String POSITION_RESULT_EXTRA = "POSITION_RESULT_EXTRA";

    private long profileId;
    private long photoId;
    private long albumId;
    private int position;
    private String password;

    private FrameLayout preparedFragmentContainer;
    private LoopPageView loopPageView;
    private PhotoLoopPageStrategy photoLoopPageStrategy;
    private TaborMenuFrame menuFrame;
    private TextView photoFullscreenTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each restored fragment is removed with commitNow, so the removal is done before the
        // strategy below starts adding its own page fragments.
        for (Fragment fragment : getSupportFragmentManager().getFragments()){
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }

        Intent intent = getIntent();
        // Missing extras default to 0 and a missing password to null. albumId 0 selects the plain
        // photo complaint dialog and command instead of the album ones.
        profileId = intent.getLongExtra(PROFILE_ID_EXTRA, 0);
        photoId = intent.getLongExtra(PHOTO_ID_EXTRA, 0);
        albumId = intent.getLongExtra(ALBUM_ID_EXTRA, 0);
        position = intent.getIntExtra(POSITION_EXTRA, 0);
        password = intent.getStringExtra(PASSWORD_EXTRA);

        setContentView(R.layout.photo_fullscreen_activity);
        preparedFragmentContainer = findViewById(R.id.prepared_fragment_container);

        loopPageView = findViewById(R.id.loop_page_view);
        // The strategy constructor reads loopPageView, preparedFragmentContainer and the extras
        // fields, so all of them must be assigned before this line.
        photoLoopPageStrategy = new FullscreenPhotoLoopPageStrategy();
        loopPageView.setLoopPageStrategy(photoLoopPageStrategy);

        photoFullscreenTitle = findViewById(R.id.photo_fullscreen_title);

        menuFrame = findViewById(R.id.menu_frame);
        menuFrame.setOnChangeListener(isMenusShowing -> {});
        reloadMenu(menuFrame);
        // Called once here and then after every swipe. Position 0 with 12 photos formats the
        // string with 1 and 12.
        refreshTitle();

        setupListeners();
    }

    private void refreshTitle(){
        int position = photoLoopPageStrategy.getPosition();
        int count = photoLoopPageStrategy.getCount();
        photoFullscreenTitle.setText(String.format(getString(R.string.photo_fullscreen_index), position + 1, count));
    }

    private void reloadMenu(TaborMenuFrame menuFrame) {
        TaborMenuBuilder builder = new TaborMenuBuilder(menuFrame);
        // The complaint item appears only when the viewed profile is not the owner's own profile.
        // The copy item below is always added.
        if (profileId != ownerProfileData().id) {
            builder.appendTextMenu(R.string.complain_photo, new Runnable() {
                @Override
                public void run() {
                    if (albumId == 0){
                        new PhotoComplaintDialog().show(getSupportFragmentManager(), null);
                    } else {
                        new AlbumPhotoComplaintDialog().show(getSupportFragmentManager(), null);
                    }
                }
            });
        }
        builder.appendTextMenu(R.string.copy_photo_url, new Runnable() {
            @Override
            public void run() {
                copyCurrentPhotoUrl();
            }
        });
    }

    private void copyCurrentPhotoUrl(){
        // Takes the photo shown now, not the one the activity opened with, so swiping before
        // copying changes the URL.
        PhotoData.PhotoInfo photoInfo = photoLoopPageStrategy.getPhotoData(photoLoopPageStrategy.getPosition()).photoInfo;
        String url = photoInfo.photo.toFullSize();
        new Clipboard(this).putText(url);
        Toast.makeText(this, String.format(getString(R.string.format_details_main_activity_link_copied), url), Toast.LENGTH_SHORT).show();
    }

    private void setupListeners() {
        findViewById(R.id.photo_fullscreen_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuFrame.toggleMenus();
            }
        });

        findViewById(R.id.photo_fullscreen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The close area, the back button view and the system back all end in onBackPressed, so
        // each exit sets the same result.
        findViewById(R.id.close_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult();
        finish();
    }

    /**
     * A position outside 0..count-1 gives RESULT_CANCELED. With count 5, position 5 is cancelled
     * and position 4 returns that photo's id and 4. If the page's data is null, no result is set
     * here, and the result stays whatever was set before, by default RESULT_CANCELED.
     */
    private void setResult() {
        int pos = photoLoopPageStrategy.getPosition();
        if(pos < 0 || pos >= photoLoopPageStrategy.getCount()){
            setResult(RESULT_CANCELED);
        } else {
            PhotoData photoData = photoLoopPageStrategy.getPhotoData(photoLoopPageStrategy.getPosition());
            if(photoData != null) {
                Intent intent = new Intent();
                intent.putExtra(PHOTO_ID_RESULT_EXTRA, photoData.id);
                intent.putExtra(POSITION_RESULT_EXTRA, pos);
                setResult(RESULT_OK, intent);
            }
        }
    }

    @Override
    public void onComplaintResult(Enum reason, String comment) {
        // The reason cast must match the dialog opened in reloadMenu. That is PhotoComplaintReason
        // when albumId is 0 and AlbumPhotoComplaintReason otherwise, or the cast fails.
        // The complaint is filed against the photo on screen now; a page whose data has not
        // arrived yet has no photo to file it against.
        PhotoData currentPhoto = photoLoopPageStrategy.getPhotoData(photoLoopPageStrategy.getPosition());
        if (currentPhoto == null) {
            return;
        }
        long currentPhotoId = currentPhoto.id;
        if (albumId == 0) {
            // The command's response is handed to an IgnoreCallback.
            requestCommand(new PhotosComplaintCommand(currentPhotoId, (PhotoComplaintReason) reason, comment), true, new IgnoreCallback());
        } else {
            requestCommand(new PhotosComplaintCommand(currentPhotoId, (AlbumPhotoComplaintReason) reason, comment), true, new IgnoreCallback());
        }
    }

    /**
     * An inner class whose constructor reads the outer activity's fields at construction time, so
     * later changes to those fields do not reach it.
     */
    private class FullscreenPhotoLoopPageStrategy extends PhotoLoopPageStrategy {
        protected FullscreenPhotoLoopPageStrategy() {
            super(PhotoFullScreenActivity.this, PhotoFullScreenActivity.this.loopPageView,
                    PhotoFullScreenActivity.this.getSupportFragmentManager(),
                    PhotoFullScreenActivity.this.preparedFragmentContainer, PhotoFullScreenActivity.this.profileId,
                    PhotoFullScreenActivity.this.photoId, PhotoFullScreenActivity.this.albumId,
                    PhotoFullScreenActivity.this.password, PhotoFullScreenActivity.this.position);
        }

        @Override
        public void onSwitchedToPrev() {
            super.onSwitchedToPrev();
            // The title is refreshed after super runs, so it reads the position the switch has
            // just updated.
            refreshTitle();
        }

        @Override
        public void onSwitchedToNext() {
            super.onSwitchedToNext();
            refreshTitle();
        }

        /**
         * Left empty, so updates to a photo's data change nothing else on this screen.
         */
        @Override
        protected void onPhotoUpdated(int position) {

        }

        @Override
        protected Fragment createFragment(int id, PhotoData photoData, int pos) {
            // Each page is built from the photo's PhotoInfo alone; the id and pos arguments are
            // not used.
            return PhotoFullScreeFragment.newInstance(photoData.photoInfo);
        }
    }
}
