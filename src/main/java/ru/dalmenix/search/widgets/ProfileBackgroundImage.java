/*
 * Draws a blurred copy of a bitmap stretched over the whole view, as a profile background. Bitmaps
 * come in through setImageBitmap or the DataProvider.Target callback setData; each non-null one is
 * blurred on an AsyncTask, and the result is stored in the bitmap field, which onDraw reads on the
 * next draw.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import org.quanotro.data_provider.DataProvider;

import ru.dalmenix.search.adapters.BlurUtils;

public class ProfileBackgroundImage extends View implements DataProvider.Target<Bitmap> {
    private Paint paint;
    private Bitmap bitmap;

    public ProfileBackgroundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProfileBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileBackgroundImage(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
    }

    /**
     * null clears the picture at once without a task; any other bitmap appears only after the blur
     * finishes.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            this.bitmap = null;
            invalidate();
            return;
        }
        runBlurTask(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Crops a band of full bitmap width, starting 32 pixels down, whose height keeps the
        // view's aspect ratio. With a bitmap 200 wide and a 400x300 view, ratio is 0.5, dstHeight
        // 150, and source rows 32 to 182 are scaled by 2 onto the whole view.
        final int bitmapWidth = bitmap.getWidth();
        final float ratio = (float) bitmapWidth / canvas.getWidth();
        final int dstHeight = (int) (canvas.getHeight() * ratio);
        final Rect src = new Rect(0, 32, bitmap.getWidth(), 32 + dstHeight);
        final Rect dest = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());

        canvas.drawBitmap(bitmap, src, dest, paint);
    }

    private void runBlurTask(final Bitmap bitmap) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // If blurring throws, the unblurred input is used instead, so a picture still
                // appears.
                try {
                    return BlurUtils.fastBlur(bitmap, 1.0F, 16);
                } catch (Exception ex) {
                    return bitmap;
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                ProfileBackgroundImage.this.bitmap = result;
                invalidate();
            }
        }.execute();
    }

    private static Bitmap copyBitmap(Bitmap bitmap) {
        final Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return outBitmap;
    }

    @Override
    public void setData(Bitmap data) {
        setImageBitmap(data);
    }

    /**
     * Loading and error states change nothing; the last bitmap stays on screen.
     */
    @Override
    public void setPrepare() {
    }

    @Override
    public void setError() {
    }
}
