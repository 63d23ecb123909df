/*
 * Icon button with a counter badge and an optional caption, inflated from a layout. Its image,
 * starting count and caption can come from XML attributes or from setters, and the count is passed
 * to TaborCounterView.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.dalmenix.search.R;

public class TaborActionButton extends FrameLayout implements Counterable {

    private ImageView image;
    private TaborCounterView text;
    private TextView word;

    public TaborActionButton(Context context) {
        super(context);
        init(context);
    }

    public TaborActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, so that the fields hold the inflated views before the attributes
        // are applied to them.
        init(context);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TaborActionButton);
        // This local variable shadows the field, hence this.image below. A missing attribute
        // yields null, which clears the image.
        final Drawable image = styledAttributes.getDrawable(R.styleable.TaborActionButton_taborActionButtonImage);
        int count = styledAttributes.getInteger(R.styleable.TaborActionButton_taborActionButtonCount, 0);
        CharSequence word = styledAttributes.getText(R.styleable.TaborActionButton_taborActionButtonWord);
        styledAttributes.recycle();

        this.image.setImageDrawable(image);
        setCount(count);
        // Without the caption attribute, the word view keeps whatever visibility the layout gives
        // it.
        if (word != null) {
            setWord(word);
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.older_tabor_action_button, this);
        image = findViewById(R.id.actionButtonImage);
        text = findViewById(R.id.actionButtonText);
        word = findViewById(R.id.actionButtonWord);
    }

    public void setImageResource(int resource) {
        image.setImageResource(resource);
    }

    /** Shows word under the icon. */
    public void setWord(CharSequence word) {
        this.word.setText(word);
        this.word.setVisibility(VISIBLE);
    }

    /**
     * Hiding at zero and the 99+ cap follow TaborCounterView's own settings.
     */
    @Override
    public void setCount(int count) {
        text.setCount(count);
    }
}
