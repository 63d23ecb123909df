/*
 * Screen that lists votes on one photo. The photo and album ids from the intent go to a paginated
 * loader. A connectivity-aware pagination, built over a bare FrameLayout, joins the model, loader,
 * adapter and refresh listener. Pagination is resumed and paused together with the activity.
 */
package ru.dalmenix.search2.activities.photos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import activities.main.webrtc.BaseMainActivity;

import app.photo.screens.PhotoVotesAdapter;
import app.photo.screens.PhotoVotesLoader;
import app.photo.screens.VotesRefreshListener;

import app.photos.ConnectivityAwarePagination;

import mint.dating.R;

import ru.dalmenix.search2.dao.PhotoDataRepository;
import ru.dalmenix.search2.data.PhotoVoteData;
import ru.dalmenix.search2.utils.pagination_framework.PaginationModel;
import org.quanotro.utils.ServiceLocator;

public class PhotoVotesActivity extends BaseMainActivity {

    public long photoId;
    public long albumId;
    public ConnectivityAwarePagination<PhotoVoteData> pagination;
    public final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // Missing extras default to 0, and both ids reach the loader as they are, without any
        // check.
        photoId = intent.getLongExtra("PHOTO_ID_EXTRA", 0);
        albumId = intent.getLongExtra("ALBUM_ID_EXTRA", 0);

        final FrameLayout layout = new FrameLayout(this);
        // The pagination draws into this layout, which becomes the whole content view below.
        pagination = new ConnectivityAwarePagination<>(layout);
        pagination.setPaginationModel(new PaginationModel<>());
        pagination.setPaginationStrategy(new PhotoVotesLoader(this, photoId, albumId));
        pagination.setPaginationAdapter(new PhotoVotesAdapter(this));
        pagination.addRefreshPaginationListener(new VotesRefreshListener(this));

        setContentView(layout);
        toolbar.setTitle(R.string.photo_votes_activity_title);
        toolbar.setMenuButtonAsBack(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mirrors pause() in onPause, keeping the pagination in step with the activity lifecycle.
        pagination.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        pagination.pause();
    }
}
