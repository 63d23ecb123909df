/*
 * Lists the votes on one photo page by page, using a pagination controller built on a plain
 * FrameLayout. The photo and album ids come from intent extras and go to the strategy, which loads
 * pages by server command and from the repository cache. The adapter renders each vote. The
 * controller is resumed and paused together with the activity.
 */
package ru.dalmenix.search.activities.photos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.quanotro.pagination_framework.PaginationModel;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.common.TaborPaginationController;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search2.data.PhotoVoteData;

public class PhotoVotesActivity extends MainActivity {
    public static final String PHOTO_ID_EXTRA = "PHOTO_ID_EXTRA";
    public static final String ALBUM_ID_EXTRA = "ALBUM_ID_EXTRA";

    private long photoId;
    private long albumId;

    private TaborPaginationController<PhotoVoteData> photoVoteDataTaborPaginationController;

    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read first because createAndSetContentView passes photoId and albumId to the
        // strategy and to the refresh listener.
        parseAndSetIntentArguments();
        createAndSetContentView();

        mainToolbar().setTitle(R.string.photo_votes_activity_title);
        mainToolbar().setMenuButtonAsBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The controller is created in onCreate, which runs before onResume, so it is set here.
        photoVoteDataTaborPaginationController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        photoVoteDataTaborPaginationController.pause();
    }

    private void createAndSetContentView() {
        FrameLayout contentView = new FrameLayout(this);
        photoVoteDataTaborPaginationController = new TaborPaginationController<>(contentView);

        photoVoteDataTaborPaginationController.setPaginationModel(new PaginationModel<>());
        photoVoteDataTaborPaginationController.setPaginationStrategy(new PhotoVotesPaginationStrategy(this, photoId, albumId));
        photoVoteDataTaborPaginationController.setPaginationAdapter(new PhotoVotesPaginationAdapter(this));
        // On refresh, the cached votes for this photo are removed so that the strategy's
        // loadFromCache cannot return the pages being reloaded.
        photoVoteDataTaborPaginationController.addRefreshPaginationListener(() -> photoDataRepository.removeAllVotes(photoId, albumId));

        setContentView(contentView);
    }

    private void parseAndSetIntentArguments() {
        Intent intent = getIntent();

        // A missing extra gives 0 for that id.
        photoId = intent.getLongExtra(PHOTO_ID_EXTRA, 0);
        albumId = intent.getLongExtra(ALBUM_ID_EXTRA, 0);
    }
}
