/*
 * Shows an image with rounded corners and works out one side from the drawable's aspect ratio when
 * the measure spec gives that side as 0. `ViewBitmapTarget` receives a loaded bitmap from
 * `DataProvider` and puts it into the view through a weak reference.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;

import org.quanotro.data_provider.DataProvider;

public class DynamicImageView extends RoundedImageView {
    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();

            if (d == null) {
                // No drawable means nothing to size, so the view takes no space.
                setMeasuredDimension(0, 0);
                return;
            }

            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            if (height == 0 && width == 0) {
                setMeasuredDimension(width, height);
            } else if (height == 0) {
                // Example: width 300 and a 200×100 drawable give a height of 100*300/200 = 150,
                // with integer division rounding down.
                setMeasuredDimension(width, (d.getIntrinsicHeight() * width / d.getIntrinsicWidth()));
            } else if (width == 0) {
                setMeasuredDimension((d.getIntrinsicWidth() * height / d.getIntrinsicHeight()), height);
            } else {
                setMeasuredDimension(width, height);
            }
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ViewBitmapTarget getTarget() {
        return new ViewBitmapTarget(this);
    }

    public final static class ViewBitmapTarget implements DataProvider.Target {
        /**
         * A weak reference, so a pending load does not keep the view alive; if the view is already
         * collected, the data is dropped.
         */
        public final WeakReference<DynamicImageView> viewRef;

        public ViewBitmapTarget(DynamicImageView imageView) {
            this.viewRef = new WeakReference<>(imageView);
        }

        @Override
        public final void setPrepare() {
        }

        @Override
        public final void setData(Object data) {
            // The data must be a Bitmap, or the cast throws.
            Bitmap bitmap = (Bitmap) data;
            DynamicImageView imageView = viewRef.get();

            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }

        @Override
        public final void setError() {
        }
    }
}
