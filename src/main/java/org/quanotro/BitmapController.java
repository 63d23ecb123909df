/*
 * Prepares JPEG bytes and Bitmaps from either raw encoded bytes or an existing Bitmap. It can
 * downsample, rotate by the EXIF orientation tag, scale so the longer side fits a limit, crop a
 * centered square and re-encode as JPEG. An instance holds one source, because each constructor
 * leaves the other field null, and the instance methods branch on which one is set. The static
 * helpers work on paths and byte arrays. createOrientedData ends by wrapping its bytes in an
 * instance and calling createBytes(1280).
 */
package org.quanotro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapController {
    /**
     * Encoded image bytes, set only by the byte-array constructor.
     */
    private final byte[] data;
    private final Bitmap bitmap;

    public BitmapController(byte[] data) {
        this.data = data;
        this.bitmap = null;
    }

    public BitmapController(Bitmap bitmap) {
        this.data = null;
        this.bitmap = bitmap;
    }

    /**
     * Downsamples and re-encodes at JPEG quality 75 only when the input is at least 100 KiB;
     * smaller input is returned as the same array. The minimum-size check uses the original
     * dimensions from the bounds-only decode and runs after any resizing, so it throws
     * InvalidSizeError when either side is below 230 pixels even if compressed bytes were already
     * produced.
     */
    public static byte[] createBytesForUploading(byte[] bytesData) throws InvalidSizeError {
        byte[] result = bytesData;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytesData, 0, bytesData.length, options);

        if (bytesData.length >= 100 * 1024) {
            BitmapFactory.Options optionsResizing = new BitmapFactory.Options();
            // The sample factor comes from the shorter side. For example, 4000x3000 gives 3000 /
            // 1280 = 2 and decodes at about 2000x1500. A shorter side under 1280 gives 0, which
            // BitmapFactory treats as 1, so no downsampling happens.
            optionsResizing.inSampleSize = Math.min(options.outWidth, options.outHeight) / 1280;

            Bitmap bitmap = BitmapFactory.decodeByteArray(bytesData, 0, bytesData.length, optionsResizing);

            // If decoding or compressing fails, the exception is swallowed and the original bytes
            // remain the result.
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                stream.close();

                result = stream.toByteArray();
            } catch (Exception ignored) {
            }
        }

        if (options.outWidth < 230 || options.outHeight < 230) {
            throw new InvalidSizeError(230, 230);
        }
        return result;
    }

    /**
     * Reads the file and rotates it first when its EXIF orientation is not normal. It then scales
     * the longer side to at most 1280 and returns JPEG bytes; any exception is printed and yields
     * null.
     */
    public static byte[] createOrientedData(String path) {
        try {
            ExifInterface ei = new ExifInterface(path);

            // The normal orientation is kept when the tag is missing or does not parse.
            int orientation = ExifInterface.ORIENTATION_NORMAL;
            try {
                orientation = Integer.parseInt(ei.getAttribute(ExifInterface.TAG_ORIENTATION));
            } catch (Exception ignored) {
            }

            InputStream inputStream;
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);

                // Only the three rotations map to degrees. Any other value but normal rotates by 0
                // degrees but is still decoded and re-encoded.
                int rotateDegree = 0;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotateDegree = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotateDegree = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotateDegree = 270;
                }
                Matrix rotateMatrix = new Matrix();
                rotateMatrix.postRotate(rotateDegree);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // The rotated pixels are fed back as an in-memory stream so both branches share
                // the read below.
                inputStream = new ByteArrayInputStream(stream.toByteArray());
            } else {
                inputStream = new FileInputStream(path);
            }
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            inputStream.close();
            return new BitmapController(buffer).createBytes(1280);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same orientation mapping as createOrientedData. When the orientation is normal or
     * unreadable, it returns the same Bitmap instance.
     */
    public static Bitmap createOrientedBitmap(ExifInterface ei, Bitmap bitmap) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = Integer.parseInt(ei.getAttribute(ExifInterface.TAG_ORIENTATION));
        } catch (Exception ignored) {
        }

        if (orientation != ExifInterface.ORIENTATION_NORMAL) {
            int rotateDegree = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotateDegree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotateDegree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotateDegree = 270;
            }
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(rotateDegree);
            // With a zero angle, which happens for orientations other than the three rotations,
            // the matrix is the identity.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
        } else {
            return bitmap;
        }
    }

    /**
     * A Bitmap source is first encoded as quality-100 JPEG, so both sources go through the same
     * byte-array path, including its 100 KiB threshold and 230-pixel check.
     */
    public byte[] createBytesForUploading() throws InvalidSizeError {
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return createBytesForUploading(stream.toByteArray());
        } else {
            return createBytesForUploading(data);
        }
    }

    /**
     * A Bitmap source is scaled so its longer side equals maxWidthOrHeight while keeping the
     * aspect ratio: 2000x1000 with 1280 becomes 1280x640. If it already fits, the same instance is
     * returned. A byte source is only downsampled by an integer factor taken from the shorter
     * side, so the result can exceed the limit: 3000x2000 with 1280 gives factor 1 and full size.
     */
    public Bitmap createBitmap(int maxWidthOrHeight) {
        if (bitmap != null) {
            if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxWidthOrHeight) {
                if (bitmap.getWidth() >= bitmap.getHeight()) {
                    return Bitmap.createScaledBitmap(bitmap, maxWidthOrHeight, (int) (((float) bitmap.getHeight() / bitmap.getWidth()) * maxWidthOrHeight), true);
                } else if (bitmap.getWidth() < bitmap.getHeight()) {
                    return Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth() / bitmap.getHeight()) * maxWidthOrHeight), maxWidthOrHeight, true);
                }
            }
            return bitmap;
        } else if (data != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            BitmapFactory.Options optionsResizing = new BitmapFactory.Options();
            optionsResizing.inSampleSize = Math.min(options.outWidth, options.outHeight) / maxWidthOrHeight;

            return BitmapFactory.decodeByteArray(data, 0, data.length, optionsResizing);
        } else {
            return null;
        }
    }

    /**
     * Crops a centered square whose side is the shorter dimension of the createBitmap result;
     * returns null when there is no source. For example, 1280x640 gives a 640x640 square starting
     * at x = 640 - 320 = 320.
     */
    public Bitmap createQuadBitmap(int maxWidthOrHeight) {
        Bitmap bitmap = createBitmap(maxWidthOrHeight);
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            return Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2, 0, bitmap.getHeight(), bitmap.getHeight());
        } else {
            return Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2, bitmap.getWidth(), bitmap.getWidth());
        }
    }

    /**
     * Encodes the createBitmap result at JPEG quality 100. Any failure, including a null bitmap
     * when no source is set, is printed and returns an empty array.
     */
    public byte[] createBytes(int maxWidthOrHeight) {
        try {
            Bitmap bitmap = createBitmap(maxWidthOrHeight);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
            return stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     * Carries the minimum width and height required, not the actual size of the rejected image.
     */
    public static class InvalidSizeError extends Exception {
        private final int width;
        private final int height;

        InvalidSizeError(int width, int height) {
            super("Invalid bitmap size. Expected " + width + "x" + height);
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
