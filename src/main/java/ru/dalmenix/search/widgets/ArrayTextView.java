/*
 * Fills a TextView by putting entries of a string-array resource into a format string resource,
 * which is then read as HTML. Both setArrayText variants hide the view when nothing can be shown
 * and make it visible otherwise. Index 0 of the array is never displayed, so it acts as the
 * no-value slot.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.List;

public class ArrayTextView extends TextView {

    public ArrayTextView(Context context) {
        super(context);
    }

    public ArrayTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrayTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArrayText(@StringRes int textFormatId, @ArrayRes int arrayId, int position) {
        String[] valuesArray = getContext().getResources().getStringArray(arrayId);
        // Position 0, or a position past the end, hides the view; with a 4-entry array, position 3
        // shows entry 3 and position 4 hides it.
        if (position != 0 && position < valuesArray.length) {
            setText(Html.fromHtml(String.format(getContext().getString(textFormatId), valuesArray[position])));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setArrayText(@StringRes int textFormatId, @ArrayRes int arrayId, List<Integer> positionList) {
        String[] valuesArray = getContext().getResources().getStringArray(arrayId);
        String text = "";
        for (int i = 0; i < positionList.size(); i++) {
            if (positionList.get(i) != 0 && positionList.get(i) < valuesArray.length) {
                // A separator is added only after an entry that was already shown, so skipped
                // positions leave no stray commas; positions [0, 2, 5] on a 4-entry array yield
                // just entry 2.
                if (!text.isEmpty()) {
                    if (i != 0) {
                        text += ", ";
                    }
                }
                text += valuesArray[positionList.get(i)];
            }
        }
        if (text.isEmpty()) {
            setVisibility(GONE);
        } else {
            setText(Html.fromHtml(String.format(getContext().getString(textFormatId), text)));
            setVisibility(VISIBLE);
        }
    }
}
