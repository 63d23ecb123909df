/*
 * A frame holding a rounded-corner image with a hidden loading animation on top, which also serves
 * as a DataProvider target for bitmaps. The provider's callbacks map onto it: setPrepare shows a
 * placeholder, setData shows the bitmap and setError shows a fallback drawable. Square images are
 * stretched with FIT_XY, while others use the remembered scale type, CENTER_CROP unless changed.
 * Quad mode measures the frame as a square.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;

import org.quanotro.data_provider.DataProvider;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.LoadingAniWidget;

public class TaborImageView extends FrameLayout implements DataProvider.Target<Bitmap> {
    protected RoundedImageView imageView;
    private ImageView progressImage;

    private Drawable prepareDrawable;
    private Drawable defaultDrawable;
    /**
     * Remembers the caller's choice so that a non-square image can go back to it after a square
     * one forced FIT_XY.
     */
    private ImageView.ScaleType scaleType;
    private boolean alwaysPrepare;
    private boolean quad;

    public TaborImageView(Context context) {
        super(context);
        init(context);
    }

    public TaborImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setupAttrs(attrs);
    }

    public TaborImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setupAttrs(attrs);
    }

    private void init(Context context) {
        imageView = new RoundedImageView(context);
        scaleType = ImageView.ScaleType.CENTER_CROP;
        imageView.setScaleType(scaleType);
        imageView.setCornerRadius(getResources().getDimension(R.dimen.taborImageCornerRadius));
        progressImage = new LoadingAniWidget(context);
        progressImage.setVisibility(View.GONE);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added last, so the loading animation is drawn above the image.
        addView(progressImage);
    }

    private void setupAttrs(AttributeSet attrs) {
        TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.TaborImageView);

        // getDrawable gives null when the attribute is absent, which leaves the image empty. This
        // path skips the square check in setDrawable.
        imageView.setImageDrawable(a.getDrawable(R.styleable.TaborImageView_taborImageViewImage));
        a.recycle();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // Square images set later through setBitmap or setDrawable still switch to FIT_XY,
        // whatever the type set here.
        this.imageView.setScaleType(scaleType);
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.imageView.setAdjustViewBounds(adjustViewBounds);
    }

    public void setCornerRadius(float cornerRadius) {
        this.imageView.setCornerRadius(cornerRadius);
    }

    public boolean isAlwaysPrepare() {
        return alwaysPrepare;
    }

    public void setAlwaysPrepare(boolean alwaysPrepare) {
        this.alwaysPrepare = alwaysPrepare;
    }

    public void setQuad(boolean quad) {
        this.quad = quad;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (quad) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Both sides take the larger spec size whatever the spec modes: 300 by 200 becomes 300
            // by 300, and the children are measured at exactly that size.
            if (width > height) height = width;
            else if (height > width) width = height;
            setMeasuredDimension(width, height);
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            this.imageView.setImageDrawable(null);
        } else {
            // Compares pixel sizes: 200 by 200 is stretched with FIT_XY, while 200 by 150 uses the
            // remembered type.
            if (bitmap.getWidth() == bitmap.getHeight()) {
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                this.imageView.setScaleType(scaleType);
            }
            this.imageView.setImageBitmap(bitmap);
        }
    }

    public void setDrawableResource(int drawableId) {
        // Resources.getDrawable without a theme.
        setDrawable(getResources().getDrawable(drawableId));
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            this.imageView.setImageDrawable(null);
        } else {
            // Drawables without an intrinsic size report -1 for both sides and so count as square.
            if (drawable.getIntrinsicWidth() == drawable.getIntrinsicHeight()) {
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                this.imageView.setScaleType(scaleType);
            }
            this.imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Placeholder and fallback stay null until set, and passing null to setDrawable clears the
     * image.
     */
    public void setPrepareDrawableResource(int resourceId) {
        this.prepareDrawable = ContextCompat.getDrawable(getContext(), resourceId);
    }

    public void setDefaultDrawableResource(int resourceId) {
        this.defaultDrawable = ContextCompat.getDrawable(getContext(), resourceId);
    }

    public void setProgressVisible(boolean visible) {
        this.progressImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean hasImage() {
        return this.imageView.getDrawable() != null;
    }

    @Override
    public void setPrepare() {
        // Unless alwaysPrepare is set, an image already shown stays in place while a new load
        // runs.
        if (!hasImage() || alwaysPrepare) {
            setDrawable(prepareDrawable);
        }
    }

    @Override
    public void setData(Bitmap data) {
        setBitmap(data);
    }

    @Override
    public void setError() {
        // Shows the fallback, or clears the image when none was set.
        setDrawable(defaultDrawable);
    }
}
