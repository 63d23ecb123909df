/*
 * CheckBox that uses the app's checkbox drawable and a left padding, which an XML flag can reduce
 * to zero.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import ru.dalmenix.search.R;

public class TaborCheckBox extends CheckBox {

    private boolean disableTextSpace;

    public TaborCheckBox(Context context) {
        super(context);
        init();
    }

    public TaborCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.TaborCheckBox);
        disableTextSpace = styledAttributes.getBoolean(R.styleable.TaborCheckBox_taborCheckBoxHideText, false);
        styledAttributes.recycle();
        // init runs after the flag is read because the padding depends on it. The one-argument
        // constructor leaves the flag false and so keeps the padding.
        init();
    }

    private void init() {
        // Only the left padding is set. Top, right and bottom padding become zero.
        setPadding(disableTextSpace ? 0 : (int) getResources().getDimension(R.dimen.taborCheckboxPadding), 0, 0, 0);
        setButtonDrawable(R.drawable.tabor_checkbox);
    }
}
