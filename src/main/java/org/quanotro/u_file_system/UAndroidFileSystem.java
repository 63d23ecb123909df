/*
 * Serves device photos through the UFileSystem interface. Authorization starts
 * SdCardPermissionActivity for a result. Each request wraps its work in an AsyncTask run on the
 * shared thread pool and returns that task as a UCall so it can be cancelled. Results reach the
 * UCallback in onPostExecute on the main thread, and a null result counts as failure. Directory
 * paths are bare directory names, and file paths are URI strings, both under PROTOCOL. Previews
 * come from an EXIF thumbnail or a downsampled decode, and full data is re-oriented before
 * BitmapController produces the bytes.
 */
package org.quanotro.u_file_system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.quanotro.BitmapController;

public class UAndroidFileSystem implements UFileSystem {

    /**
     * Used as the protocol of every UPath this class builds.
     */
    public static final String PROTOCOL = "android_fs";

    private final Context context;

    public UAndroidFileSystem(Context context) {
        this.context = context;
    }

    @Override
    public void authorizeClient(final Activity activity, final int requestCode) {
        // The outcome comes back to the caller's onActivityResult under requestCode; the Fragment
        // overload below does the same for a fragment.
        activity.startActivityForResult(new Intent(activity, SdCardPermissionActivity.class), requestCode);
    }

    @Override
    public void authorizeClient(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), SdCardPermissionActivity.class), requestCode);
    }

    @Override
    public UCall requestDirectoryList(UCallback<List<UDirectory>> callback) {
        // THREAD_POOL_EXECUTOR lets several requests run in parallel instead of queuing serially;
        // the cast holds because executeOnExecutor returns the task, and AsyncCall implements
        // UCall.
        return (UCall) new DirectoryListCall(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public UCall requestFileList(UPath path, UCallback<List<UFile>> callback) {
        return (UCall) new FileListCall(path, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public UCall requestPreview(UPath path, UCallback<Bitmap> callback) {
        return (UCall) new PreviewCall(path, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public UCall requestData(UPath path, UCallback<byte[]> callback) {
        return (UCall) new DataCall(path, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public UFile createUFile(File file) {
        return new UFile(file.getName(), new UPath(PROTOCOL, Uri.fromFile(file).toString()), file.lastModified());
    }

    private class DirectoryListCall extends AsyncCall<List<UDirectory>> {

        public DirectoryListCall(UCallback<List<UDirectory>> callback) {
            super(callback);
        }

        @Override
        protected List<UDirectory> doInBackground(Void... params) {
            // Each call builds its own model, so calls share no fetched state.
            MediaStorageModel model = new MediaStorageModel(context);
            model.fetchAll();
            if (model.hasError()) {
                // The error is recorded before returning null so onPostExecute reports the model's
                // message instead of the default one.
                setError(model.getError());
                return null;
            }
            List<MediaStorageModel.Dir> directories = model.getDirectories();
            ArrayList<UDirectory> valueDirectories = new ArrayList<>();
            for (MediaStorageModel.Dir dir : directories) {
                // The path holds only the directory name, which FileListCall and PreviewCall later
                // pass to fetchDir.
                valueDirectories.add(new UDirectory(dir.name, new UPath(PROTOCOL, dir.name), dir.photos.size()));
            }
            // The camera directory goes first, the rest by name
            Collections.sort(valueDirectories, (o1, o2) -> {
                if (o1.getName().equalsIgnoreCase("camera"))
                    return -1;
                if (o2.getName().equalsIgnoreCase("camera"))
                    return 1;
                // Outside the camera case, names compare case-sensitively, so "Zeta" sorts before
                // "alpha".
                return o1.getName().compareTo(o2.getName());
            });
            return valueDirectories;
        }

    }

    private class FileListCall extends AsyncCall<List<UFile>> {

        private final UPath path;

        public FileListCall(UPath path, UCallback<List<UFile>> callback) {
            super(callback);
            this.path = path;
        }

        @Override
        protected List<UFile> doInBackground(Void... params) {
            MediaStorageModel model = new MediaStorageModel(context);
            model.fetchDir(path.getPath());
            if (model.hasError()) {
                setError(model.getError());
                return null;
            }
            List<MediaStorageModel.Dir> directories = model.getDirectories();
            // A directory with nothing found yields an empty list, which is non-null and so
            // reaches onSuccess.
            if (directories.isEmpty()) {
                return new ArrayList<>();
            }
            // Only the first directory the model returns is listed.
            List<MediaStorageModel.Photo> photos = directories.get(0).photos;
            ArrayList<UFile> files = new ArrayList<>();
            for (MediaStorageModel.Photo photo : photos) {
                files.add(new UFile(photo.name, new UPath(PROTOCOL, photo.uri.toString()), photo.dateAdded));
            }
            return files;
        }

    }

    private class PreviewCall extends AsyncCall<Bitmap> {

        private final UPath path;

        public PreviewCall(UPath path, UCallback<Bitmap> callback) {
            super(callback);
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            final Uri uri;
            if (!path.getPath().contains("content://") && !path.getPath().startsWith("file://")) {
                // A directory path: preview its first photo
                MediaStorageModel model = new MediaStorageModel(context);
                model.fetchDir(path.getPath());
                // These early nulls set no error, so the callback receives the default message.
                if (model.hasError())
                    return null;
                if (model.getDirectories().isEmpty())
                    return null;
                MediaStorageModel.Dir dir = model.getDirectories().get(0);
                if (dir.photos.isEmpty())
                    return null;
                MediaStorageModel.Photo photo = dir.photos.get(0);
                uri = photo.uri;
            } else {
                uri = Uri.parse(path.getPath());
            }
            return createBitmap(uri);
        }

        /**
         * Tries the EXIF thumbnail first, oriented by BitmapController. Otherwise it reads only
         * the image bounds and then decodes a subsampled copy. Each step reopens the URI because a
         * content stream cannot be rewound.
         */
        private Bitmap createBitmap(final Uri uri) {
            ExifInterface exifInterface = null;
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream == null) {
                    if (inputStream != null)
                        inputStream.close();
                    return null;
                }
                try {
                    exifInterface = new ExifInterface(inputStream);
                } finally {
                    if (inputStream != null)
                        inputStream.close();
                }
                // If the thumbnail is null, exifInterface is kept, and the fallback decode still
                // applies its orientation.
                try {
                    Bitmap bitmap = exifInterface.getThumbnailBitmap();
                    if (bitmap != null)
                        return BitmapController.createOrientedBitmap(exifInterface, bitmap);
                } catch (Exception e) {
                    // Clearing exifInterface makes the fallback skip orientation after a failed
                    // EXIF read.
                    exifInterface = null;
                }
            } catch (Exception e) {
                exifInterface = null;
            }
            // No EXIF thumbnail: decode a downsampled image instead
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, only the size is read and no pixels are allocated;
                // outWidth and outHeight stay -1 when the stream is not a decodable image.
                options.inJustDecodeBounds = true;
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                try {
                    BitmapFactory.decodeStream(inputStream, new Rect(), options);
                } finally {
                    if (inputStream != null)
                        inputStream.close();
                }
                if (options.outWidth != -1 && options.outHeight != -1) {
                    int originalSize = (options.outHeight > options.outWidth) ? options.outHeight : options.outWidth;
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    // Example: a 4000x3000 image gives 4000/256 = 15, which the decoder rounds
                    // down to a power of two, 8, giving about 500x375; a long side under 512 gives
                    // 0 or 1 and decodes at full size.
                    options2.inSampleSize = originalSize / (256);
                    inputStream = context.getContentResolver().openInputStream(uri);
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream, new Rect(), options2);

                        if (exifInterface != null && bitmap != null)
                            bitmap = BitmapController.createOrientedBitmap(exifInterface, bitmap);
                    } catch (Exception e) {
                        // A decode failure is logged, and the null bitmap is then reported as
                        // failure with the default message.
                        e.printStackTrace();
                    } finally {
                        try {
                            if (inputStream != null)
                                inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return bitmap;
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private class DataCall extends AsyncCall<byte[]> {

        private final UPath path;

        public DataCall(UPath path, UCallback<byte[]> callback) {
            super(callback);
            this.path = path;
        }

        @Override
        protected byte[] doInBackground(Void... aVoid) {
            return createOrientedData();
        }

        private byte[] createOrientedData() {
            // The path is always parsed as a URI here; there is no directory-name case as in
            // PreviewCall.
            Uri originalUri = Uri.parse(path.getPath());
            try {
                byte[] photoPreviewData;
                InputStream inputPreview = context.getContentResolver().openInputStream(originalUri);
                try {
                    if (inputPreview == null)
                        return new byte[0];
                    ExifInterface exifInterface = new ExifInterface(inputPreview);
                    inputPreview.close();
                    // Setting the stream to null after closing keeps the finally block from
                    // closing it a second time.
                    inputPreview = null;
                    int orientation;
                    try {
                        // A missing tag makes parseInt throw on null, which is treated as normal
                        // orientation.
                        orientation = Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION));
                    } catch (Exception e) {
                        orientation = ExifInterface.ORIENTATION_NORMAL;
                    }
                    if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                        inputPreview = context.getContentResolver().openInputStream(originalUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputPreview);
                        } finally {
                            if (inputPreview != null)
                                inputPreview.close();
                            inputPreview = null;
                        }
                        int rotate = 0;
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotate = 90;
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotate = 180;
                        // Other non-normal values, such as the mirrored ones, leave rotate at 0,
                        // so the image is re-encoded without turning.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotate = 270;
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotate);
                        final Bitmap rotateBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // The re-encoded JPEG holds pixels that are already upright, and it
                        // replaces the original stream as the data source.
                        rotateBm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        inputPreview = new ByteArrayInputStream(outputStream.toByteArray());
                    } else {
                        inputPreview = context.getContentResolver().openInputStream(originalUri);
                    }
                    // The stream is read to its end, since available() may report less than the
                    // whole content.
                    ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int count;
                    // Both branches leave inputPreview as the stream whose full contents become
                    // the data.
                    while ((count = inputPreview.read(buffer)) != -1)
                        dataStream.write(buffer, 0, count);
                    photoPreviewData = dataStream.toByteArray();
                    inputPreview.close();
                    return new BitmapController(photoPreviewData).createBytes(1280);
                } finally {
                    if (inputPreview != null)
                        inputPreview.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A null result is reported through onFailure with the default message, because no
                // error is set here.
                return null;
            }
        }
    }

    /**
     * Links an AsyncTask to the UCall interface; subclasses return null from doInBackground to
     * signal failure, and may first call setError to supply the message.
     */
    private abstract class AsyncCall<Data> extends AsyncTask<Void, Void, Data> implements UCall {

        private UCallback<Data> callback;

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes such writes visible
         * to the main thread.
         */
        private String error;

        public AsyncCall(UCallback<Data> callback) {
            this.callback = callback;
        }

        @Override
        public void cancelCall() {
            // A cancelled task runs onCancelled instead of onPostExecute, so the callback receives
            // neither success nor failure.
            cancel(true);
        }

        @Override
        protected void onPostExecute(Data data) {
            super.onPostExecute(data);
            if (data == null) {
                // A fixed default message is used when the background step set no error.
                callback.onFailure(error == null ? "Произошла ошибка при получении данных" : error);
            } else {
                callback.onSuccess(data);
            }
        }

        protected void setError(String error) {
            this.error = error;
        }
    }

}
