/*
 * Rotates a photo by a quarter turn on the server and mirrors that turn in the local image cache.
 * The constructor takes the photo and album ids from a PhotoData and converts the direction flag
 * into an angle. Once the response status is "rotated", parseResponse rotates the full-size,
 * medium, message-format and small cached images by the same angle. It then calls
 * invalidateProfile on the ProfileDataRepository with the id of the photo's profile.
 */
package ru.dalmenix.client.commands.photos;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.PhotoData;

public class PostPhotoRotateCommand implements TaborCommand {

    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);
    private final ProfileDataRepository profileDataRepository = ServiceLocator.getService(ProfileDataRepository.class);

    private final int rotation;
    private final long photoId;
    private final long albumId;

    public PostPhotoRotateCommand(PhotoData photoData, boolean left) {
        this.photoId = photoData.id;
        this.albumId = photoData.photoAlbumData.id;
        // A left turn is -90, which is counter-clockwise with Android's Matrix; a right turn is
        // 90.
        this.rotation = left ? -90 : 90;
    }


    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setMethod("POST");
        request.setPath(String.format("/photos/photos_editor/%d/rotate", photoId));

        SafeJsonObject jsonObject = new SafeJsonObject();


        // An albumId of 0 selects "photo"; any other value selects "album_photo". The photo id
        // travels only in the path.
        jsonObject.setString("type", albumId == 0 ? "photo" : "album_photo");

        jsonObject.setInteger("angle", rotation);

        request.setBody(jsonObject.toBytes());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject object = new SafeJsonObject(response.getBody());
        // Any status other than "rotated", compared case-insensitively, throws before any cache or
        // profile change.
        if(!object.getString("status").equalsIgnoreCase("rotated")) {
            throw new RuntimeException("The photo has not been rotated");
        }

        PhotoData photoData = photoDataRepository.queryPhotoData(photoId, albumId);

        rotateVariants(photoData.photoInfo.photo);

        // This runs only after all four cached variants have been rotated.
        profileDataRepository.invalidateProfile(photoData.profileData.id);
    }


    private void rotateVariants(Avatar photo) {
        rotateBitmap(photo.toFullSize());
        rotateBitmap(photo.toMedium());
        rotateBitmap(photo.toMessageFormat());
        rotateBitmap(photo.toSmall());
    }

    private void rotateBitmap(String url) {
        imageLoader.editCachedImage(url, inBitmap -> {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Rotating through a Matrix swaps width and height for ±90, so a 400x300 bitmap
            // becomes 300x400.
            Bitmap rotatedBitmap = Bitmap.createBitmap(inBitmap, 0, 0, inBitmap.getWidth(), inBitmap.getHeight(), matrix, true);
            return rotatedBitmap;
        }, false);
    }
}
