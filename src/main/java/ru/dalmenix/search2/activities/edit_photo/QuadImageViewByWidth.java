/*
 * Image view that always measures itself square, taking its side from the width spec and ignoring
 * the height spec.
 */
package ru.dalmenix.search2.activities.edit_photo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class QuadImageViewByWidth extends AppCompatImageView {
    public QuadImageViewByWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Square view: the height always follows the available width.
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The size is read without checking the spec mode, so an UNSPECIFIED width that carries 0
        // yields a 0 by 0 view.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, widthSize);
    }
}
