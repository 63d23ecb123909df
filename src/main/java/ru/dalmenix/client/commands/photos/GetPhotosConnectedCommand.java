/*
 * Fetches one photo with its previous and next neighbours for a photo viewer, refreshing each one
 * in the local store and warming the image cache. makeRequest asks /photos/connected for the photo
 * with at most one neighbour on each side, adding the password and album id only when they are
 * set. parseResponse hands each returned photo to parsePhoto, which fills a PhotoData from the
 * JSON, saves its info and requests the full-size image into the cache. The three results are read
 * back through prevPhoto, currPhoto and nextPhoto.
 */
package ru.dalmenix.client.commands.photos;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.structures.PhotoData;

public class GetPhotosConnectedCommand implements TaborCommand {
    private final ProfileDataRepository profileDataRepository =
            ServiceLocator.getService(ProfileDataRepository.class);
    private final PhotoDataRepository photoDataRepository =
            ServiceLocator.getService(PhotoDataRepository.class);
    private final ImageLoader imageLoader =
            ServiceLocator.getService(ImageLoader.class);

    private final long profileId;
    private final long albumId;
    private final long photoId;
    private final String password;

    private PhotoData currentPhoto;
    private PhotoData nextPhoto;
    private PhotoData previousPhoto;

    /**
     * The arguments come in the order profileId, photoId, albumId, which differs from the order
     * the fields are declared in, so callers pass photoId before albumId.
     */
    public GetPhotosConnectedCommand(long profileId, long photoId, long albumId, String password) {
        this.profileId = profileId;
        this.albumId = albumId;
        this.photoId = photoId;
        this.password = password;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/photos/connected");
        request.setCacheEnabled(false);

        request.setQueryParameter("user_id", String.valueOf(profileId));
        request.setQueryParameter("photo_id", String.valueOf(photoId));
        // One photo per side matches parsePhoto being applied only to element 0 of each neighbour
        // array.
        request.setQueryParameter("previous_limit", String.valueOf(1));
        request.setQueryParameter("next_limit", String.valueOf(1));

        if (password != null) {
            request.setQueryParameter("password", password);
        }
        if (albumId != 0) {
            request.setQueryParameter("album_id", String.valueOf(albumId));
        }

        return request;
    }


    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject json = new SafeJsonObject(response.getBody());

        // An empty neighbour array, at the first or last photo, leaves that neighbour null.
        // Parsing runs previous, current, next, so each photo's store write and image load happen
        // in that order.
        previousPhoto = json.getJsonArray("previous_photos").length() > 0
                ? parsePhoto(json.getJsonArray("previous_photos").getJsonObject(0)) : null;
        currentPhoto = parsePhoto(json.getJsonObject("photo"));
        nextPhoto = json.getJsonArray("next_photos").length() > 0
                ? parsePhoto(json.getJsonArray("next_photos").getJsonObject(0)) : null;
    }

    private PhotoData parsePhoto(SafeJsonObject photoJson) {
        SafeJsonObjectExtended photoJsonEx =
                new SafeJsonObjectExtended(photoJson);

        // The stored record for this photo and album is fetched and overwritten field by field;
        // any field not set here stays as the returned record had it.
        PhotoData photoData = photoDataRepository.queryPhotoData(photoJson.getLong("id"), albumId);
        photoData.profileData = profileDataRepository.queryProfileData(profileId);

        photoData.photoInfo.photo = photoJsonEx.avatar("url");
        photoData.photoInfo.rating = photoJson.getInteger("rating");
        // Unlike the paged list, this parse also reads the viewer's vote and the comment_blocked
        // flag.
        photoData.photoInfo.vote = photoJson.getInteger("vote");
        photoData.photoInfo.votesCount = photoJson.getInteger("votes_count");
        photoData.photoInfo.commentsCount = photoJson.getInteger("comments_count");
        photoData.photoInfo.title = !photoJson.isNull("title") ? photoJson.getString("title") : "";
        photoData.photoInfo.status = photoJsonEx.getPhotoStatus("status");
        photoData.photoInfo.putDate = photoJsonEx.date("putdate");
        photoData.photoInfo.commentBlocked = photoJson.getBoolean("comment_blocked");
        photoData.photoInfo.isPrimary = photoJson.getBoolean("primary_photo");

        // Each photo's info is saved as soon as it is parsed, so a throw on a later photo leaves
        // the earlier ones already stored.
        photoDataRepository.insertPhotoInfo(photoData);

        // The full-size image is requested for every parsed photo, the neighbours included, not
        // only for the current one.
        imageLoader.loadImageToCache(photoData.photoInfo.photo.toFullSize());

        return photoData;
    }

    public PhotoData prevPhoto() {
        return previousPhoto;
    }

    public PhotoData currPhoto() {
        return currentPhoto;
    }

    public PhotoData nextPhoto() { return nextPhoto; }
}
