/*
 * Supplies photo pages to the shared pagination logic in TaborPaginationStrategy. Both the network
 * command and the cache lookup are keyed by the same profile id, album id and page number.
 */
package ru.dalmenix.search.activities.photos;

import java.util.List;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.commands.TaborPaginationCommand;
import ru.dalmenix.client.commands.photos.GetPhotoListCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.search.activities.common.TaborPaginationStrategy;
import ru.dalmenix.structures.PhotoData;

class PhotosPaginationStrategy extends TaborPaginationStrategy<PhotoData, GetPhotoListCommand> {
    private final long profileId;
    private final long albumId;
    private final String password;

    private final PhotoDataRepository photoDataRepository;

    public PhotosPaginationStrategy(PhotosMainActivity photosMainActivity, long profileId, long albumId, String password) {
        super(photosMainActivity);

        this.photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);
        this.profileId = profileId;
        this.albumId = albumId;
        this.password = password;
    }

    @Override
    protected TaborPaginationCommand<PhotoData> createTaborPaginationCommand(int currentPage) {
        // The password from the intent is sent with every page request.
        return new GetPhotoListCommand(profileId, albumId, currentPage, password);
    }

    @Override
    protected List<PhotoData> loadFromCache(int currentPage) {
        // Reads the repository that the activity clears on refresh.
        return photoDataRepository.queryPhotoDataList(profileId, albumId, currentPage);
    }
}
