/*
 * Crops one photo on the server and, after the server confirms, updates the local copy to match.
 * makeRequest sends the crop rectangle together with the image size that the rectangle refers to.
 * parseResponse checks the returned status and saves the new title through the repository. It then
 * rebuilds the small, medium and message-format cached images from the cached full-size bitmap.
 * The full-size cache entry is only read here; it is never replaced.
 */
package ru.dalmenix.client.commands.photos;

import android.graphics.Bitmap;

import org.quanotro.BitmapController;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.structures.PhotoData;

public class PostPhotoCropCommand implements TaborCommand {
    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);

    /**
     * Together with width and height, this is the crop rectangle, in the pixel space of imageWidth
     * by imageHeight; cropBitmap rescales it to the cached bitmap's size.
     */
    private final int x;
    private final int y;

    private final int width;
    private final int height;

    private final long photoId;
    private final long albumId;
    /**
     * Size of the image the crop was chosen on; it is sent as width_max and height_max and is the
     * divisor side of the scale factors in cropBitmap.
     */
    private final int imageWidth;
    private final int imageHeight;
    private final String title;


    public PostPhotoCropCommand(long photoId, long albumId, String title, int x, int y, int width, int height, int imageWidth, int imageHeight) {
        this.photoId = photoId;
        this.albumId = albumId;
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
        request.setPath(String.format("/photos/photos_editor/%d/crop", photoId));

        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.setLong("id", photoId);
        // An albumId of 0 selects "photo"; any other value selects "album_photo".
        jsonObject.setString("type", albumId == 0 ? "photo" : "album_photo");
        jsonObject.setString("photo_title", title);
        jsonObject.setLong("crop_x", x);
        jsonObject.setLong("crop_y", y);
        jsonObject.setLong("crop_w", width);
        jsonObject.setLong("crop_h", height);
        jsonObject.setLong("width_max", imageWidth);
        jsonObject.setLong("height_max", imageHeight);

        request.setBody(jsonObject.toBytes());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject object = new SafeJsonObject(response.getBody());
        // The status is compared case-insensitively, and anything other than "cropped" throws
        // before the repository or any cached image is touched.
        if(!object.getString("status").equalsIgnoreCase("cropped")) {
            throw new RuntimeException("The photo has not been cropped");
        }

        // The stored record is re-read, given the new title and written back before any bitmap
        // work starts.
        PhotoData photoData = photoDataRepository.queryPhotoData(photoId, albumId);
        photoData.photoInfo.title = title;

        photoDataRepository.insertPhotoData(photoData);

        // The full-size bitmap is fetched once, so all three variants are cut from the same source
        // bitmap.
        Bitmap bmpFull = imageLoader.getCachedImage(photoData.photoInfo.photo.toFullSize());

        // The small variant is limited to 128 and the other two to 256; each limit is passed to
        // createQuadBitmap.
        cropBitmap(photoData.photoInfo.photo.toSmall(), bmpFull, 128);
        cropBitmap(photoData.photoInfo.photo.toMedium(), bmpFull, 256);
        cropBitmap(photoData.photoInfo.photo.toMessageFormat(), bmpFull, 256);


    }

    private void cropBitmap(String url, Bitmap bmpFull, int maxSize) {
        imageLoader.editCachedImage(url, inBitmap -> {
            // Scale crop coordinates from the editor image size to the cached full-size bitmap
            float fullKoef_w = ((float) imageWidth / (float) bmpFull.getWidth());
            float fullKoef_h = ((float) imageHeight / (float) bmpFull.getHeight());

            // Worked example: imageWidth 1000 with a 500-pixel-wide cached bitmap gives a factor
            // of 2.0, so x 200 maps to 100 and width 400 maps to 200; the int casts truncate any
            // fraction.
            int x_new = (int) (x / fullKoef_w);
            int y_new = (int) (y / fullKoef_h);
            int w_new = (int) (width / fullKoef_w);
            int h_new = (int) (height / fullKoef_h);
            // The crop is taken from bmpFull, not from the lambda's inBitmap, which is ignored.
            Bitmap croppedBitmap = Bitmap.createBitmap(bmpFull, x_new,y_new, w_new, h_new);

            return new BitmapController(croppedBitmap).createQuadBitmap(maxSize);
        }, false);
    }
}
