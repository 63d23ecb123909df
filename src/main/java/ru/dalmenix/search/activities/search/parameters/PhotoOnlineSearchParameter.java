/*
 * Shows two checkboxes, one for profiles with a photo and one for profiles online now, and moves
 * their states between the widgets, a saved Bundle and SearchData. The constructor values set the
 * initial checks in onCreateView, which must run before any other method since they all use the
 * checkboxes. The restore methods then overwrite those checks.
 */
package ru.dalmenix.search.activities.search.parameters;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.CheckBoxWidget;
import ru.dalmenix.search2.data.SearchData;

//============================================================================================================================================================
// класс параметра поиска анкет с фотографией и находящихся сейчас на сайте
//============================================================================================================================================================
public class PhotoOnlineSearchParameter extends SearchParameter {
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // константы
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private static final String PHOTO_ARG = "PHOTO_ARG";
    /**
     * Bundle keys written by prepareBundle and read by onAttachBundle.
     */
    private static final String ONLINE_ARG = "ONLINE_ARG";
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // поля
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private final boolean photo;
    /**
     * Initial states only; later changes live in the checkboxes.
     */
    private final boolean online;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // элементы интерфейса
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private CheckBoxWidget photoCheckbox;
    private CheckBoxWidget onlineCheckbox;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // конструктор
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public PhotoOnlineSearchParameter(boolean photo, boolean online) {
        this.photo = photo;
        this.online = online;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // создание и обработка вью
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        // A LinearLayout is horizontal by default, so the two checkboxes sit side by side.
        LinearLayout linearLayout = new LinearLayout(context);

        photoCheckbox = new CheckBoxWidget(context, null);
        // Labels come from string resources, and the checkboxes are built with no attribute set.
        photoCheckbox.setText(context.getString(R.string.withPhotoText));

        onlineCheckbox = new CheckBoxWidget(context, null);
        onlineCheckbox.setText(context.getString(R.string.nowOnlineText));

        // The checks are set after the labels, using the constructor values.
        photoCheckbox.setChecked(photo);
        onlineCheckbox.setChecked(online);

        LinearLayout.LayoutParams onlineCheckboxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 36 dp is converted to pixels with the screen density, e.g. 72 px at a density of 2.0, to
        // space the online checkbox from the photo one.
        onlineCheckboxParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, context.getResources().getDisplayMetrics());

        linearLayout.addView(photoCheckbox);
        linearLayout.addView(onlineCheckbox, onlineCheckboxParams);

        return linearLayout;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий активности
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttachBundle(@NonNull Bundle bundle) {
        super.onAttachBundle(bundle);

        // Each key is applied only when present, so a Bundle without them keeps the current
        // checks.
        if (bundle.containsKey(PHOTO_ARG)) {
            photoCheckbox.setChecked(bundle.getBoolean(PHOTO_ARG));
        }

        if (bundle.containsKey(ONLINE_ARG)) {
            onlineCheckbox.setChecked(bundle.getBoolean(ONLINE_ARG));
        }
    }

    @Override
    public void prepareBundle(@NonNull Bundle bundle) {
        super.prepareBundle(bundle);
        // Both keys are written every time, so a later onAttachBundle with this Bundle restores
        // both checks.
        bundle.putBoolean(PHOTO_ARG, photoCheckbox.isChecked());
        bundle.putBoolean(ONLINE_ARG, onlineCheckbox.isChecked());
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий поиска анкеты
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttachSearchData(@NonNull SearchData searchData) {
        super.onAttachSearchData(searchData);
        // SearchData replaces both states unconditionally, including the constructor defaults.
        photoCheckbox.setChecked(searchData.withPhoto);
        onlineCheckbox.setChecked(searchData.nowOnline);
    }

    @Override
    public void prepareSearchData(@NonNull SearchData searchData) {
        super.prepareSearchData(searchData);
        // Copies the checks into withPhoto and nowOnline.
        searchData.withPhoto = photoCheckbox.isChecked();
        searchData.nowOnline = onlineCheckbox.isChecked();
    }
}
