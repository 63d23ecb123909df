/*
 * Lets the user rotate a photo, choose a crop rectangle and edit its title, then sends the result
 * to the server and returns the updated photo data. The photo arrives as a serialized extra. Its
 * full-size image loads in onResume into a target that stores the bitmap. The rotate buttons turn
 * that stored bitmap, while the field rotation keeps the total angle. On save, that angle picks
 * one of two commands. On success the new title goes into photoData, which is sent back as the
 * result. Saving before any bitmap has loaded simply cancels.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;

import org.quanotro.data_provider.DataProvider;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.commands.photos.PostPhotoCropCommand;
import ru.dalmenix.client.commands.photos.PostPhotoEditCommand;
import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search2.widgets.TextInputWidget;
import ru.dalmenix.structures.PhotoData;

public class EditPhotoActivity extends CoreActivity {

    public static final String PHOTO_DATA_EXTRA = "PHOTO_DATA_EXTRA";

    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);

    private PhotoData photoData;
    private RectSelectionImageView rectSelectionImageView;
    private Bitmap bitmap;
    private int rotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_image_file_activity);

        // The starting intent must carry the photo, since its title is read on the next lines.
        photoData = (PhotoData)getIntent().getSerializableExtra(PHOTO_DATA_EXTRA);

        rectSelectionImageView = (RectSelectionImageView)findViewById(R.id.quad_selection_image_view);

        TextInputWidget descriptionText = (TextInputWidget)findViewById(R.id.description_text);
        descriptionText.setText(photoData.photoInfo.title);

        findViewById(R.id.rotate_left_view).setOnClickListener(view -> rotate(-90));
        findViewById(R.id.rotate_right_view).setOnClickListener(view -> rotate(90));
        findViewById(R.id.save_button).setOnClickListener(view -> saveAndClose());
        // Save and next do the same thing.
        findViewById(R.id.next_button).setOnClickListener(view -> saveAndClose());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume. The target turns each delivered image by the angle already
        // collected, so a reload keeps the user's rotation.
        imageLoader.loadImageToTarget(new PhotoTarget(rectSelectionImageView), photoData.photoInfo.photo.toFullSize());
    }

    private void saveAndClose() {
        if (bitmap == null) {
            finishWithCancel();
            return;
        }

        // The title is read from the field at save time, so the typed text is sent, not the old
        // title.
        String title = ((TextInputWidget)findViewById(R.id.description_text)).getText().toString();

        RectSelectionImageView rectSelectionImageView = (RectSelectionImageView)findViewById(R.id.quad_selection_image_view);

        // The crop rectangle is sent as offset and size, together with the view's measured width
        // and height.
        Rect rect = rectSelectionImageView.getCropRect();
        int imageWidth = rectSelectionImageView.getMeasuredWidth();
        int imageHeight = rectSelectionImageView.getMeasuredHeight();

        // A rotated photo needs the edit command, otherwise cropping is enough
        requestCommand(rotation != 0
            ? new PostPhotoEditCommand(
                photoData.id,
                photoData.photoAlbumData.id,
                rotation,
                title,
                rect.left,
                rect.top,
                rect.width(),
                rect.height(),
                imageWidth,
                imageHeight)
            : new PostPhotoCropCommand(
                photoData.id,
                photoData.photoAlbumData.id,
                title,
                rect.left,
                rect.top,
                rect.width(),
                rect.height(),
                imageWidth,
                imageHeight), true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                // The title changes only after the server accepts it, so a failed request leaves
                // photoData as it was.
                photoData.photoInfo.title = title;
                finishWithSuccess();
            }
        });
    }

    private void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra(PHOTO_DATA_EXTRA, photoData);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Does nothing until the image has loaded.
     */
    private void rotate(int angle) {
        if (bitmap == null) {
            return;
        }
        // Keep the accumulated rotation within -90..180
        rotation += angle;
        // For example, three right turns give 90, 180, then 270, which is stored as -90. From -90
        // a left turn gives -180, which is stored as 180.
        if (rotation == 270) {
            rotation = -90;
        }
        if (rotation == -180) {
            rotation = 180;
        }

        RectSelectionImageView rectSelectionImageView = (RectSelectionImageView)findViewById(R.id.quad_selection_image_view);

        // The bitmap already holds the earlier turns, so it is turned by this step's angle only.
        bitmap = createRotatedBitmap(bitmap, angle);
        rectSelectionImageView.setBitmap(bitmap);
    }

    /**
     * Returns a new bitmap turned about the origin. createBitmap sizes it to the turned bounds, so
     * width and height swap on 90-degree turns, and true turns on filtering.
     */
    private static Bitmap createRotatedBitmap(Bitmap bitmap, int angle) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private class PhotoTarget implements DataProvider.Target<Bitmap> {

        private RectSelectionImageView rectSelectionImageView;

        public PhotoTarget(RectSelectionImageView rectSelectionImageView) {
            this.rectSelectionImageView = rectSelectionImageView;
        }

        @Override
        public void setData(Bitmap data) {
            // Applies the whole collected angle to the fresh image. For example, with rotation
            // 180, the reloaded image is turned once by 180.
            bitmap = rotation != 0 ? createRotatedBitmap(data, rotation) : data;
            rectSelectionImageView.setBitmap(bitmap);
        }

        @Override
        public void setError() {

        }

        @Override
        public void setPrepare() {

        }
    }
}
