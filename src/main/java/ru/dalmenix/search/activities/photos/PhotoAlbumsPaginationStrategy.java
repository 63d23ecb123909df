/*
 * Supplies pages of one profile's photo albums to the shared pagination base. For a page number it
 * builds a GetPhotoAlbumListCommand for the server, or reads the same page from
 * PhotoDataRepository as the cached copy. When each source is used, and how, is decided by
 * TaborPaginationStrategy.
 */
package ru.dalmenix.search.activities.photos;

import java.util.List;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.commands.TaborPaginationCommand;
import ru.dalmenix.search2.client.commands.photos.GetPhotoAlbumListCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.search.activities.common.TaborPaginationStrategy;
import ru.dalmenix.search2.data.PhotoAlbumData;

class PhotoAlbumsPaginationStrategy extends TaborPaginationStrategy<PhotoAlbumData, GetPhotoAlbumListCommand> {
    protected PhotoAlbumsPaginationStrategy(AlbumsMainActivity albumsMainActivity, long profileId) {
        super(albumsMainActivity);
        this.profileId = profileId;
    }

    @Override
    protected TaborPaginationCommand<PhotoAlbumData> createTaborPaginationCommand(int page) {
        return new GetPhotoAlbumListCommand(profileId, page);
    }

    @Override
    protected List<PhotoAlbumData> loadFromCache(int page) {
        return photoDataRepository.queryPhotoAlbumDataList(profileId, page);
    }

    /**
     * Fixed at construction and passed by both methods together with the same page number, so the
     * command and the cache query ask for the same albums.
     */
    private final long profileId;
    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);
}
