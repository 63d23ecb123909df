/*
 * Frame that holds a text and an image from an inflated layout, with ValidationStateHandler
 * changing the background layout and the image according to a validation state. An initial caption
 * can come from an XML attribute.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.dalmenix.search.R;

public class TaborTextView extends FrameLayout {

    private final TextView text;
    private final ImageView image;
    private final View bgLayout;
    private final ValidationStateHandler validationStateHandler;

    public TaborTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, then added as the frame's only child.
        final View root = LayoutInflater.from(context).inflate(R.layout.tabor_text, null);

        bgLayout = root.findViewById(R.id.bgLayout);
        text = root.findViewById(R.id.text);
        image = root.findViewById(R.id.image);
        validationStateHandler = new ValidationStateHandler(bgLayout, image);

        // These inner views do not save or restore their own state, since every instance inflates
        // the same child ids.
        text.setSaveEnabled(false);
        image.setSaveEnabled(false);

        addView(root);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaborTextView);
        // Reads the first attribute of the TaborTextView styleable; when it is absent the result
        // is null and the text stays as it is.
        String caption = typedArray.getString(0);
        if (caption != null) {
            setText(caption);
        }
        typedArray.recycle();

    }

    public void setText(String text) {
        this.text.setText(text);
    }

    /**
     * Gravity applies to the inner text only.
     */
    public void setGravity(int gravity) {
        this.text.setGravity(gravity);
    }

    public void setValidationState(ValidationState validationState) {
        validationStateHandler.setValidationState(validationState);
    }
}
