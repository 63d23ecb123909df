/*
 * White bold title text view sized from taborBigTextSize. init runs after the superclass reads XML
 * attributes, so these settings replace any size, color or typeface set in a layout.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import ru.dalmenix.search.R;

public class TaborToolbarTitleView extends TextView {

    public TaborToolbarTitleView(Context context) {
        super(context);
        init();
    }

    public TaborToolbarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaborToolbarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // getDimension already returns pixels, so the pixel unit stops the size from being scaled
        // a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.taborBigTextSize));
        setTextColor(Color.WHITE);
        setTypeface(null, Typeface.BOLD);
    }
}
