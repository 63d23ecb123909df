/*
 * Paging strategy for the votes on one photo: createCommand builds the server request for a page,
 * and fetchItems reads that page back from the local PHOTO_VOTES table. Each row becomes a vote
 * record holding its page, position, the voter's profile, the photo data and the deserialised vote
 * details.
 */
package app.photo.screens;

import java.util.ArrayList;

import app.photos.AsyncPaginationStrategy;

import ru.dalmenix.search2.activities.photos.PhotoVotesActivity;
import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.search2.client.commands.photos.GetPhotoVotesListCommand;
import ru.dalmenix.search2.dao.BaseDao;
import ru.dalmenix.search2.dao.PhotoDataRepository;
import ru.dalmenix.search2.dao.SafeCursor;
import ru.dalmenix.search2.data.PhotoVoteData;
import org.quanotro.utils.ServiceLocator;

public final class PhotoVotesLoader extends AsyncPaginationStrategy<PhotoVoteData> {
    public final long albumId;
    public final long photoId;
    public final PhotoDataRepository photoRepository;

    /**
     * The argument order is photo id, then album id. Together with the page number, both ids
     * select the cached rows and build the request.
     */
    public PhotoVotesLoader(PhotoVotesActivity photoVotesActivity, long j, long j2) {
        super(photoVotesActivity);
        this.photoRepository = (PhotoDataRepository) ServiceLocator.getService(PhotoDataRepository.class);
        this.photoId = j;
        this.albumId = j2;
    }

    @Override
    public final TaborPaginationCommand<PhotoVoteData> createCommand(int i) {
        return new GetPhotoVotesListCommand(this.photoId, this.albumId, i);
    }

    @Override
    public final ArrayList<PhotoVoteData> fetchItems(int i) {
        PhotoDataRepository repository = this.photoRepository;
        long photoId = this.photoId;
        long albumId = this.albumId;
        ArrayList<PhotoVoteData> list;
        // Read the cached votes of the requested page
        synchronized (repository.lock) {
            // Since the filter fixes PAGE, the ordering in effect sorts rows by POSITION within
            // the requested page.
            SafeCursor cursor = repository.query("SELECT PAGE, POSITION, ID, DATA FROM PHOTO_VOTES WHERE PHOTO_ID = ? AND ALBUM_ID = ? AND PAGE = ? ORDER BY PAGE, POSITION",
                    String.valueOf(photoId), String.valueOf(albumId), String.valueOf(i));
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                PhotoVoteData data = new PhotoVoteData();
                data.page = cursor.getInt(0);
                data.position = cursor.getInt(1);
                data.profileData = repository.profileDataRepository.getProfileData(cursor.getLong(2));
                // The photo data is looked up again for every row, even though it depends only on
                // the photo and album ids.
                data.photoData = repository.getPhotoData(photoId, albumId);
                PhotoVoteData.VoteInfo info = (PhotoVoteData.VoteInfo) BaseDao.deserialize(cursor.getBlob(3));
                // A null result from deserialising is replaced by an empty VoteInfo, so every
                // returned record carries a non-null one.
                if (info == null) {
                    info = new PhotoVoteData.VoteInfo();
                }
                data.voteInfo = info;
                list.add(data);
            }
            cursor.close();
        }
        return list;
    }
}
