/*
 * A compound button that inflates its own layout of an image and a caption into this frame. It
 * then applies optional XML attributes for the image, the caption, the text size, the inner
 * layout's width mode and the background style. Setters forward straight to the inner ImageView
 * and TextView, which exist because every constructor runs init(Context) first.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.dalmenix.search.R;

public class TaborImageButton extends FrameLayout {
    private ImageView image;
    private TextView text;
    private LinearLayout buttonLayout;

    /**
     * Without attributes the background stays unset, since only the attribute pass picks one.
     */
    public TaborImageButton(Context context) {
        super(context);
        init(context);
    }

    public TaborImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first because the attribute pass writes into the inflated children.
        init(context);
        init(context, attrs);
    }

    public TaborImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        init(context, attrs);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setText(int textRes) {
        this.text.setText(textRes);
    }

    public void setImage(Bitmap bitmap) {
        this.image.setImageBitmap(bitmap);
    }

    public void setImage(Drawable drawable) {
        this.image.setImageDrawable(drawable);
    }

    public void setImage(int resid) {
        this.image.setImageResource(resid);
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated children directly to the frame.
        LayoutInflater.from(context).inflate(R.layout.tabor_image_button_layout, this);

        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        image = (ImageView) findViewById(R.id.tabor_image_button_image);
        text = (TextView) findViewById(R.id.tabor_image_button_text);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TaborImageButton);

        if(array.hasValue(R.styleable.TaborImageButton_taborImageButtonImage)) {
            setImage(array.getDrawable(R.styleable.TaborImageButton_taborImageButtonImage));
        }

        if(array.hasValue(R.styleable.TaborImageButton_taborImageButtonText)) {
            setText(array.getString(R.styleable.TaborImageButton_taborImageButtonText));
        }

        if(array.hasValue(R.styleable.TaborImageButton_taborImageButtonTextSize)) {
            // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled
            // again; hasValue has already ensured the attribute exists, so the fallback is not
            // used.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.TaborImageButton_taborImageButtonTextSize, (int) text.getTextSize()));
        }

        if(array.hasValue(R.styleable.TaborImageButton_taborImageButtonImageWrapContent)) {
            boolean wrapContent = array.getBoolean(R.styleable.TaborImageButton_taborImageButtonImageWrapContent, false);
            // The inflated layout's existing params are changed in place during construction, so
            // the first layout pass uses the new width.
            buttonLayout.getLayoutParams().width = wrapContent ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
        }

        // Every attributed construction sets a background, the plain button unless the green flag
        // is true.
        boolean greenButton = array.getBoolean(R.styleable.TaborImageButton_taborImageButtonGreenButton, false);
        setBackgroundResource(greenButton ? R.drawable.tabor_green_button : R.drawable.tabor_button);

        // Recycled only after every value has been read.
        array.recycle();
    }
}
