/*
 * Shows a city name, cutting any name longer than 20 characters to its first 17 plus "...", so the
 * shown text is never longer than 20 characters.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CityTextView extends TextView {

    public CityTextView(Context context) {
        super(context);
    }

    public CityTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CityTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCityName(String cityName) {
        setText(textElided(cityName));
    }

    private String textElided(String text) {
        // A 25-character name becomes 17 characters plus three dots, and a name of exactly 20
        // stays whole; cityName must not be null, because length() is called on it.
        if (text.length() > 20) {
            String formattedText = text.substring(0, 17);
            formattedText += "...";
            return formattedText;
        }
        return text;
    }
}
