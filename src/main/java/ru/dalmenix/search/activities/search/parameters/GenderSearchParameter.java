/*
 * Shows a two-tab segmented control for choosing male or female in the search filter, and tells
 * registered listeners when the user switches tabs. Gender values map to tabs with Female as the
 * second tab and everything else as the first; the reverse map gives Female for the second tab and
 * Male otherwise. onCreateView must run first, because every other method except the listener
 * methods reads genderView. The selected tab is saved to a Bundle as the gender name and to
 * SearchData as a Gender.
 */
package ru.dalmenix.search.activities.search.parameters;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.SegmentedWidget;
import ru.dalmenix.search2.data.SearchData;
import ru.dalmenix.structures.enums.Gender;

//============================================================================================================================================================
// класс параметра пола анкеты для фильтра поиска
//============================================================================================================================================================
public class GenderSearchParameter extends SearchParameter {
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // константы
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private static final String GENDER_ARG = "GENDER_ARG";
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // поля
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private Gender gender;
    /**
     * Held in a set, so adding the same listener twice registers it once, and notification order
     * is not fixed.
     */
    private final Set<OnGenderChangedListener> onGenderChangedListeners = new HashSet<>();
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // элементы интерфейса
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private SegmentedWidget genderView;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // конструктор
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public GenderSearchParameter(Gender gender) {
        super();
        // Only used to choose the starting tab in onCreateView; it is not updated when the tab
        // changes.
        this.gender = gender;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // создание и обработка вью
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        genderView = new SegmentedWidget(context);

        genderView.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        genderView.setRound(context.getResources().getDimension(R.dimen.segmented_widget_rounding));
        genderView.setStroke(context.getResources().getDimension(R.dimen.segmented_widget_stroke));
        // Tab order matters: the first name is male and the second female, matching tabFromGender
        // and tabToGender.
        genderView.setTabNames(new String[]{
                context.getString(R.string.searchGenderMaleText),
                context.getString(R.string.searchGenderFemaleText)
        });
        // Female selects the second tab; any other value, including Unknown, selects the first.
        genderView.setSelectedTab(tabFromGender(gender));
        genderView.setType(SegmentedWidget.Type.Two);
        genderView.setTextColor(ContextCompat.getColor(context, R.color.tabor_search_segmented_text_color));
        genderView.setTextSize(context.getResources().getDimension(R.dimen.taborTextSizeMdSp));
        // Each user tab change is converted to a gender and sent to every listener.
        genderView.setOnTabChangeListener((sender, tab) -> {
            notifyChangedGender(tabToGender(tab));
        });

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams segmentedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        segmentedParams.gravity = Gravity.CENTER_VERTICAL;
        // The segmented widget fills the row's width and wraps its height.
        linearLayout.addView(genderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return linearLayout;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // получение состояния
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public Gender gender() {
        // Unlike tabToGender, a selected tab that is neither first nor second yields Unknown
        // rather than Male.
        SegmentedWidget.Tab selectedTab = genderView.getSelectedTab();

        Gender gender = Gender.Unknown;
        if (selectedTab == SegmentedWidget.Tab.First) {
            gender = Gender.Male;
        } else if (selectedTab == SegmentedWidget.Tab.Second) {
            gender = Gender.Female;
        }

        return gender;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий активности
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttachBundle(@NonNull Bundle bundle) {
        super.onAttachBundle(bundle);
        // The stored string is a Gender name written by prepareBundle, which is always Male or
        // Female. A missing key keeps the current tab.
        if (bundle.containsKey(GENDER_ARG)) {
            genderView.setSelectedTab(tabFromGender(Gender.valueOf(bundle.getString(GENDER_ARG))));
        }
    }

    @Override
    public void prepareBundle(@NonNull Bundle bundle) {
        super.prepareBundle(bundle);
        // Saved by enum name so that onAttachBundle can restore it with Gender.valueOf.
        bundle.putString(GENDER_ARG, tabToGender(genderView.getSelectedTab()).name());
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий поиска
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttachSearchData(@NonNull SearchData searchData) {
        super.onAttachSearchData(searchData);
        // A SearchData gender of Unknown shows the first tab, the same as Male.
        genderView.setSelectedTab(tabFromGender(searchData.gender));
    }

    @Override
    public void prepareSearchData(@NonNull SearchData searchData) {
        super.prepareSearchData(searchData);
        // Only Male or Female can be written here, never Unknown.
        searchData.gender = tabToGender(genderView.getSelectedTab());
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void addOnGenderChangedListener(OnGenderChangedListener onGenderChangedListener) {
        // Listeners stay registered for this object's lifetime; the class offers no way to remove
        // them.
        onGenderChangedListeners.add(onGenderChangedListener);
    }

    public void notifyChangedGender(Gender newGender) {
        // Each listener gets this parameter as the sender along with the new gender. The method is
        // public, so callers can also trigger it directly.
        for (OnGenderChangedListener onGenderChangedListener : onGenderChangedListeners) {
            onGenderChangedListener.onGenderChanged(this, newGender);
        }
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // функции
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private Gender tabToGender(SegmentedWidget.Tab tab) {
        // The second tab maps to Female; any other tab, including null, maps to Male.
        return tab == SegmentedWidget.Tab.Second ? Gender.Female : Gender.Male;
    }

    private SegmentedWidget.Tab tabFromGender(Gender gender) {
        return gender == Gender.Female ? SegmentedWidget.Tab.Second : SegmentedWidget.Tab.First;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // интерфейсы
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public interface OnGenderChangedListener {
        /**
         * Called on every tab change with the parameter that changed and the gender of the newly
         * selected tab.
         */
        void onGenderChanged(GenderSearchParameter sender, Gender newGender);
    }
}
