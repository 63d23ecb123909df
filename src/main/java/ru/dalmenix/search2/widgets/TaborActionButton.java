/*
 * An icon button with a counter badge and an optional word under the icon. The XML constructor
 * inflates the layout and applies the image, count, tint and word attributes. The one-argument
 * constructor leaves the child views unset for the caller to fill. As a CountListener, it passes
 * count updates to its counter view.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners2.CountListener;

import mint.dating.R;

public class TaborActionButton extends FrameLayout implements CountListener {
    public ImageView imageView;
    public TaborCounterView counterView;
    public TextView wordView;

    /**
     * Inflates nothing: imageView, counterView and wordView stay null until the caller inflates and assigns
     * them, as MainToolbar.addActionButton does.
     */
    public TaborActionButton(Context context) {
        super(context);
    }

    public TaborActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.tabor_action_button, this);

        imageView = findViewById(R.id.actionButtonImage);
        counterView = findViewById(R.id.actionButtonText);
        wordView = findViewById(R.id.actionButtonWord);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaborActionButton);

        Drawable drawable = a.getDrawable(R.styleable.TaborActionButton_taborActionButtonImage);
        // A missing image attribute gives null and leaves the icon empty.
        imageView.setImageDrawable(drawable);

        // The count defaults to 0, so the counter's zero-visibility rule applies from the start.
        setCount(a.getInteger(R.styleable.TaborActionButton_taborActionButtonCount, 0));

        // Tinted only when the attribute is present, otherwise the icon keeps its own colours.
        if (a.hasValue(R.styleable.TaborActionButton_taborActionButtonTint)) {
            int tint = a.getColor(R.styleable.TaborActionButton_taborActionButtonTint, context.getColor(android.R.color.transparent));
            // SRC_IN keeps the icon's shape (its alpha) and fills it with the tint colour.
            imageView.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }

        CharSequence word = a.getText(R.styleable.TaborActionButton_taborActionButtonWord);
        // Without the attribute, the word view keeps the visibility set in the layout.
        if (word != null) {
            setWord(word);
        }

        a.recycle();
    }

    @Override
    public void setCount(int count) {
        // Needs counterView to be assigned, which the one-argument constructor leaves to its
        // caller.
        counterView.setCount(count);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTintColor(int color) {
        // The icon and the word get the same colour so they match.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        wordView.setTextColor(color);
    }

    /** Shows word under the icon. */
    public void setWord(CharSequence word) {
        wordView.setText(word);
        wordView.setVisibility(VISIBLE);
    }

    public void setTintColorResource(int colorResId) {
        setTintColor(getContext().getColor(colorResId));
    }
}
