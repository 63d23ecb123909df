/*
 * Applies a combined rotate, crop and title change to one photo on the server, then repeats the
 * same edits on the local data. makeRequest posts the photo id, type, crop rectangle, reference
 * image size, angle and title in a single body. When the status is "ok", parseResponse stores the
 * title and rotates all four cached variants by the same angle. Next it re-reads the full-size
 * bitmap and cuts the small, medium and message-format variants from it. Rotation must come before
 * cropping, because the crop is meant to apply to the rotated image.
 */
package ru.dalmenix.client.commands.photos;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.quanotro.BitmapController;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.structures.PhotoData;

public class PostPhotoEditCommand implements TaborCommand {

    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);

    /**
     * Angle in degrees; it is sent as "angle" and applied with Matrix.postRotate to every cached
     * variant.
     */
    private final int rotation;
    private final int x;
    private final int y;

    private final int width;
    private final int height;

    private final long photoId;
    private final long albumId;
    /**
     * Reference size for the crop rectangle; it is sent as width_max and height_max and used to
     * scale the rectangle in cropBitmap.
     */
    private final int imageWidth;
    private final int imageHeight;
    private final String title;


    public PostPhotoEditCommand(long photoId, long albumId, int rotation, String title, int x, int y, int width, int height, int imageWidth, int imageHeight) {
        this.photoId = photoId;
        this.albumId = albumId;

        this.rotation = rotation;
        this.title = title;

        this.x = x;
        this.y = y;

        this.width = width;
        this.height = height;

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }


    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setMethod("POST");
        // Unlike the crop and rotate commands, the photo id goes only in the body; the path is
        // fixed.
        request.setPath("/photos/photos_editor");

        SafeJsonObject jsonObject = new SafeJsonObject();

        jsonObject.setLong("id", photoId);
        // An albumId of 0 selects "photo"; any other value selects "album_photo".
        jsonObject.setString("type", albumId == 0 ? "photo" : "album_photo");
        jsonObject.setLong("crop_x", x);
        jsonObject.setLong("crop_y", y);
        jsonObject.setLong("crop_w", width);
        jsonObject.setLong("crop_h", height);
        jsonObject.setLong("width_max", imageWidth);
        jsonObject.setLong("height_max", imageHeight);
        jsonObject.setInteger("angle", rotation);
        jsonObject.setString("photo_title", title);



        request.setBody(jsonObject.toBytes());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject object = new SafeJsonObject(response.getBody());
        // Any status other than "ok", compared case-insensitively, throws before local data or
        // caches change.
        if(!object.getString("status").equalsIgnoreCase("ok")) {
            throw new RuntimeException("The photo was not edited");
        }

        PhotoData photoData = photoDataRepository.queryPhotoData(photoId, albumId);
        photoData.photoInfo.title = title;

        photoDataRepository.insertPhotoData(photoData);

        // Every variant is rotated first, including the full-size one, so each cached size matches
        // the server's rotated image.
        rotateBitmap(photoData.photoInfo.photo.toFullSize());
        rotateBitmap(photoData.photoInfo.photo.toMedium());
        rotateBitmap(photoData.photoInfo.photo.toMessageFormat());
        rotateBitmap(photoData.photoInfo.photo.toSmall());


        // The full-size bitmap is fetched only after the rotations, and the crop rectangle is
        // scaled against whatever this fetch returns.
        Bitmap bmpFull = imageLoader.getCachedImage(photoData.photoInfo.photo.toFullSize());

        // The three smaller variants are replaced by crops limited to 128, 256 and 256, and the
        // full-size entry keeps its uncropped, rotated content.
        cropBitmap(photoData.photoInfo.photo.toSmall(), bmpFull, 128);
        cropBitmap(photoData.photoInfo.photo.toMedium(), bmpFull, 256);
        cropBitmap(photoData.photoInfo.photo.toMessageFormat(), bmpFull, 256);


    }

    private void rotateBitmap(String url) {
        imageLoader.editCachedImage(url, inBitmap -> {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Passing a Matrix makes createBitmap return the rotated bounding box, so a 90-degree
            // turn of a 400x300 bitmap yields 300x400; true enables filtering.
            Bitmap rotatedBitmap = Bitmap.createBitmap(inBitmap, 0, 0, inBitmap.getWidth(), inBitmap.getHeight(), matrix, true);
            return rotatedBitmap;
        }, false);
    }

    /**
     * inBitmap here is the full-size source passed in by the caller; the lambda's own inImage
     * argument is not used.
     */
    private void cropBitmap(String url, Bitmap inBitmap, int maxSize) {
        imageLoader.editCachedImage(url, inImage -> {
            // Scale crop coordinates from the editor image size to the cached full-size bitmap
            float fullKoef_w = ((float) imageWidth / (float) inBitmap.getWidth());
            float fullKoef_h = ((float) imageHeight / (float) inBitmap.getHeight());

            // Worked example: imageHeight 800 with a 400-pixel-high source gives a factor of 2.0,
            // so y 100 maps to 50; the casts truncate.
            int x_new = (int) (x / fullKoef_w);
            int y_new = (int) (y / fullKoef_h);
            int w_new = (int) (width / fullKoef_w);
            int h_new = (int) (height / fullKoef_h);
            Bitmap croppedBitmap = Bitmap.createBitmap(inBitmap, x_new,y_new, w_new, h_new);

            return new BitmapController(croppedBitmap).createQuadBitmap(maxSize);
        }, false);
    }
}
