/*
 * A CheckBox drawn with the tabor_checkbox drawable; it leaves a left gap from the
 * taborCheckboxPadding dimension, or none when the hide-text attribute is true.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;


import mint.dating.R;

public class TaborCheckBox extends CheckBox {
    public TaborCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaborCheckBox);

        boolean hideText = a.getBoolean(R.styleable.TaborCheckBox_taborCheckBoxHideText, false);

        a.recycle();

        int paddingLeft = hideText ? 0 : (int) getResources().getDimension(R.dimen.taborCheckboxPadding);
        // Also sets the top, right and bottom padding to 0, replacing any padding from the style.
        setPadding(paddingLeft, 0, 0, 0);

        setButtonDrawable(R.drawable.tabor_checkbox);
    }
}
