/*
 * Supplies vote pages for one photo: for a page number it builds a GetPhotoVotesListCommand and
 * reads the same page from the repository cache, both keyed by the photo id, album id and page.
 */
package ru.dalmenix.search.activities.photos;

import java.util.List;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.search2.client.commands.photos.GetPhotoVotesListCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.search.activities.common.TaborPaginationStrategy;
import ru.dalmenix.search2.data.PhotoVoteData;

class PhotoVotesPaginationStrategy extends TaborPaginationStrategy<PhotoVoteData, GetPhotoVotesListCommand> {
    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);

    private final long photoId;
    private final long albumId;

    /**
     * photoId and albumId are kept as given; the activity passes 0 for any id missing from its
     * intent.
     */
    protected PhotoVotesPaginationStrategy(PhotoVotesActivity context, long photoId, long albumId) {
        super(context);

        this.photoId = photoId;
        this.albumId = albumId;
    }

    @Override
    protected TaborPaginationCommand<PhotoVoteData> createTaborPaginationCommand(int page) {
        return new GetPhotoVotesListCommand(photoId, albumId, page);
    }

    @Override
    protected List<PhotoVoteData> loadFromCache(int page) {
        // Returns whatever the repository holds for the page; the activity clears it on refresh.
        return photoDataRepository.queryPhotoVoteDataList(photoId, albumId, page);
    }
}
