/*
 * Base type for one block of the search form. A subclass builds its view in onCreateView and then
 * keeps its widgets in step with a saved Bundle and with SearchData through paired attach and
 * prepare methods. Each hook here does nothing, or returns null or false, so a subclass overrides
 * only the ones it needs. createHeadLine builds the section heading that subclasses put above
 * their widgets, and label returns a resource id given to the constructor, or 0.
 */
package ru.dalmenix.search.activities.search.parameters;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.data.SearchData;
import ru.dalmenix.structures.enums.Gender;

//============================================================================================================================================================
// базовый класс параметра поиска
//============================================================================================================================================================
public abstract class SearchParameter {
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // поля
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private final int label;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // конструктор
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public SearchParameter(int label) {
        // String resource id of the parameter's label.
        this.label = label;
    }

    public SearchParameter() {
        // 0 stands for no label.
        this.label = 0;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // получение метки
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public int label() {
        return label;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // функции
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    protected View createHeadLine(@NonNull Context context, @NonNull String text, String hint) {
        // A colon is appended only if missing, so "Город" becomes "Город:" and "Страна:" stays as
        // it is.
        if (!text.endsWith(":")) {
            text += ":";
        }

        // Without a hint the heading is a single TextView; with one, it is a horizontal row
        // holding the title and a smaller hint in a separate color.
        if (hint == null) {
            TextView textView = new TextView(context);
            textView.setTextColor(ContextCompat.getColor(context, R.color.tabor_frame_headline_text_color));
            // The dimension is already in pixels, so the size is set in PX units to avoid scaling
            // it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.taborTextSizeLgSp));
            textView.setText(text);
            return textView;
        } else {
            LinearLayout layout = new LinearLayout(context);

            TextView textView = new TextView(context);
            textView.setTextColor(ContextCompat.getColor(context, R.color.tabor_frame_headline_text_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.taborTextSizeLgSp));
            textView.setText(text);

            TextView hintView = new TextView(context);
            hintView.setTextColor(ContextCompat.getColor(context, R.color.tabor_frame_headline_hint_text_color));
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.taborTextSizeMdSp));
            hintView.setText(hint);

            LinearLayout.LayoutParams hintViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The hint is set apart from the title by a left margin and fills the rest of the row.
            hintViewParams.leftMargin = (int) context.getResources().getDimension(R.dimen.margin_4);

            layout.addView(textView);
            layout.addView(hintView, hintViewParams);

            return layout;
        }
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий фрагмента
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public View onCreateView(@NonNull Context context) {
        // Returns null unless overridden.
        return null;
    }

    /**
     * Hooks called as the host resumes and pauses; empty by default.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * false reports the touch as not consumed; subclasses may act on the touch first and return
     * this result.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Called when the searched gender changes; parameters whose choices depend on gender override
     * it.
     */
    public void onGenderChanged(@NonNull Gender newGender) {
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий активности
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void onAttachBundle(@NonNull Bundle bundle) {
    }

    /**
     * prepareBundle writes the parameter's state into a Bundle and onAttachBundle reads it back;
     * subclasses call super before handling their own keys.
     */
    public void prepareBundle(@NonNull Bundle bundle) {
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий поиска анкеты
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void onAttachSearchData(@NonNull SearchData searchData) {
    }

    /**
     * prepareSearchData copies widget state into SearchData, and onAttachSearchData copies it back
     * into the widgets.
     */
    public void prepareSearchData(@NonNull SearchData searchData) {
    }
}
