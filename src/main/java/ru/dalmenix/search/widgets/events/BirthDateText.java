/*
 * Fills the layout with one birthday message built from separate child views: an italic user-name
 * view, a bold date or word, each message word as its own TextView, and a 16dp birthday icon at
 * the end. Every word view is followed by a spacer view that is taborSpaceBetweenTexts wide and
 * 1px tall. setBirthDate removes earlier children first, so calling it again replaces the message.
 */
package ru.dalmenix.search.widgets.events;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.LocalDate;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborMultiLayout;
import ru.dalmenix.search.widgets.TaborUserNameText;
import ru.dalmenix.structures.enums.Gender;

/**
 * Вью события "день рождения"
 */
public class BirthDateText extends TaborMultiLayout {
    public BirthDateText(Context context) {
        super(context);
    }

    public BirthDateText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBirthDate(String userName, Gender userGender, LocalDate birthDate) {
        removeAllViews();

        TaborUserNameText userNameTextView = new TaborUserNameText(getContext());
        userNameTextView.setTextColor(getResources().getColor(R.color.taborDarkTextColor));
        userNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.taborTextSize));
        userNameTextView.setText(userGender, userName);
        userNameTextView.setTypeface(null, Typeface.ITALIC);

        ImageView birthdayImage = new ImageView(getContext());
        birthdayImage.setImageResource(R.drawable.tabor_ic_birthday);

        // Moves today's month and day into the birth year and compares. For example, born
        // 1990-05-14 with today 2024-05-14 gives 1990-05-14, which is equal, so the "today"
        // wording is used.
        if (birthDate.equals(LocalDate.now().withYear(birthDate.getYear())))
        {
            addWordView(userNameTextView);
            addText("<b>сегодня</b> празднует День рождения");
        }
        else {
            // The date, formatted as day and full month name, becomes one view with its trailing
            // space and is not split into words.
            addWord(String.format("<b>%s</b> ",  birthDate.toString("dd MMMM")));
            addWordView(userNameTextView);

            // Any gender other than Female, including null, gets the masculine verb form.
            if (userGender == Gender.Female)
                addText("отмечала день рождения");
            else
                addText("отмечал день рождения");
        }
        
        addView(
                birthdayImage,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
    }

    private void addWordView(View view) {
        addView(view);
        View space = new View(getContext());
        addView(space, getResources().getDimensionPixelSize(R.dimen.taborSpaceBetweenTexts), 1);
    }

    private void addWord(String word) {
        TextView textView = new TextView(getContext());
        textView.setText(Html.fromHtml(word));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.taborTextSize));
        textView.setTextColor(getResources().getColor(R.color.taborDarkTextColor));
        addView(textView);

        View space = new View(getContext());
        addView(space, getResources().getDimensionPixelSize(R.dimen.taborSpaceBetweenTexts), 1);
    }

    private void addText(String text) {
        // Each whitespace-separated piece is parsed as HTML on its own, so a tag must open and
        // close within one word; consecutive spaces produce empty TextViews.
        for (String word : text.split("\\s"))
            addWord(word);
    }
}
