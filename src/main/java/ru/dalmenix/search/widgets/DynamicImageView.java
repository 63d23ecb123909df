/*
 * Rounded image view that receives a Bitmap as a DataProvider target and sizes itself to keep the
 * drawable's proportions when the parent gives one dimension as zero. Only setData changes the
 * image; the prepare and error calls leave it as it is.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import org.quanotro.data_provider.DataProvider;

public class DynamicImageView extends RoundedImageView implements DataProvider.Target<Bitmap> {
    public DynamicImageView(final Context c) {
        super(c);
    }

    public DynamicImageView(final Context c, final AttributeSet attrs) {
        super(c, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        try {
            final Drawable d = getDrawable();
            if (d == null) {
                setMeasuredDimension(0, 0);
                return;
            }

            final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (heightSpecSize == 0 && widthSpecSize == 0) {
                setMeasuredDimension(widthSpecSize, heightSpecSize);
                return;
            }

            // The missing side follows the drawable's proportions: a width of 300 with a 400 by
            // 200 drawable gives a height of 300 * 200 / 400 = 150. Spec modes are ignored; only
            // the sizes count.
            if (heightSpecSize == 0) {
                setMeasuredDimension(widthSpecSize, (widthSpecSize * d.getIntrinsicHeight()) / d.getIntrinsicWidth());
            } else if (widthSpecSize == 0) {
                setMeasuredDimension((heightSpecSize * d.getIntrinsicWidth()) / d.getIntrinsicHeight(), heightSpecSize);
            } else {
                setMeasuredDimension(widthSpecSize, heightSpecSize);
            }
        } catch (final Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setPrepare() {
    }

    @Override
    public void setData(Bitmap data) {
        setImageBitmap(data);
    }

    @Override
    public void setError() {
    }
}
