/*
 * Changes a photo's title on the server with a PUT request and copies the new title into the
 * locally stored photo record. The photo is identified by id in the path, and the body carries the
 * type and the new title. parseResponse does not read the response; it only rewrites the stored
 * record.
 */
package ru.dalmenix.client.commands.photos;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.structures.PhotoData;

public class PutPhotoTitleCommand implements TaborCommand {
    private final PhotoDataRepository repository = ServiceLocator.getService(PhotoDataRepository.class);

    private final long photoId;
    private final long albumId;
    private final String newTitle;


    public PutPhotoTitleCommand(long photoId, long albumId, String newTitle) {
        this.photoId = photoId;
        this.albumId = albumId;
        this.newTitle = newTitle;
    }

    /**
     * Takes the ids from an existing record; an album id of 0 later produces type "photo".
     */
    public PutPhotoTitleCommand(PhotoData photoData, String newTitle) {
        this.photoId = photoData.id;
        this.albumId = photoData.photoAlbumData.id;
        this.newTitle = newTitle;
    }



    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setMethod("PUT");
        request.setPath(String.format("/photos/photos/%d", photoId));

        SafeJsonObject jsonObject = new SafeJsonObject();
        // An albumId of 0 selects "photo"; any other value selects "album_photo".
        jsonObject.setString("type", albumId == 0 ? "photo" : "album_photo");
        jsonObject.setString("title", newTitle);

        request.setBody(jsonObject.toBytes());

        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        // The response body is not examined, so the local title changes whenever parseResponse is
        // invoked. The record is read and written back whole, with only the title changed.
        PhotoData photoData = repository.queryPhotoData(photoId, albumId);
        photoData.photoInfo.title = newTitle;
        repository.insertPhotoData(photoData);
    }
}
