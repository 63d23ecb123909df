/*
 * Refresh hook for the photo votes list. When pagination is refreshed, it deletes every cached
 * PHOTO_VOTES row for the activity's photo and album, so no cached page of that photo is left.
 */
package app.photo.screens;

import ru.dalmenix.search2.activities.photos.PhotoVotesActivity;
import ru.dalmenix.search2.dao.BaseDao;
import ru.dalmenix.search2.utils.pagination_framework.PaginationController;

public final class VotesRefreshListener implements PaginationController.RefreshPaginationListener {
    public final PhotoVotesActivity val$instance;

    public VotesRefreshListener(PhotoVotesActivity photoVotesActivity) {
        this.val$instance = photoVotesActivity;
    }

    @Override
    public final void onRefreshPagination() {
        PhotoVotesActivity photoVotesActivity = this.val$instance;
        BaseDao dao = photoVotesActivity.photoDataRepository;
        long photoId = photoVotesActivity.photoId;
        long albumId = photoVotesActivity.albumId;
        // Drop the cached votes of this photo so the list is loaded again
        synchronized (dao.lock) {
            // Holding the DAO's lock keeps this delete from interleaving with other work that
            // synchronises on the same lock.
            dao.execute("DELETE FROM PHOTO_VOTES WHERE PHOTO_ID = ? AND ALBUM_ID = ?", String.valueOf(photoId), String.valueOf(albumId));
        }
    }
}
