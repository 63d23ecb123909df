/*
 * Builds the country and city block of the search form and hands its widgets to a
 * CountryCityController2, which holds the selected country and cities. The constructor sets the
 * initial country. onCreateView creates a country selector, a city text field and a multi-value
 * cities widget, registers them with the controller, and lays out the selector and the cities
 * widget under headings. onResume and onPause start and stop the controller, and touches outside
 * the city field hide the keyboard. onAttachSearchData and prepareSearchData move country and
 * cities between the controller and SearchData.
 */
package ru.dalmenix.search.activities.search.parameters;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.dalmenix.search.R;
import ru.dalmenix.search.adapters.CountryCityController2;
import ru.dalmenix.search2.activities.application.ApplicationFragment;
import ru.dalmenix.search2.widgets.MultiValueWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.search2.data.SearchData;
import ru.dalmenix.structures.enums.Country;

//============================================================================================================================================================
// класс параметра поиска анкет по стране и городу
//============================================================================================================================================================
public class CountryCitySearchParameter extends SearchParameter {
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // поля
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private CountryCityController2 countryCityController = new CountryCityController2();
    /**
     * Optional and read only in onCreateView, so it must be set before the view is created for
     * citiesView to be passed to ignoreKeyboardStateView.
     */
    private ApplicationFragment parentApplicationFragment;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // элементы интерфейса
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private SelectWidget countryView;
    /**
     * Handed to the controller as the city input; it is not added to this layout directly.
     */
    private AutoCompleteTextView cityText;
    private MultiValueWidget citiesView;
    private LinearLayout layout;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // конструктор
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public CountryCitySearchParameter(@NonNull Country country) {
        // Runs before any view exists, so the controller holds the country until the widgets are
        // attached in onCreateView.
        countryCityController.setCurrentCountry(country);
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // создание и обработка вью
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        countryView = new SelectWidget(context);
        citiesView = new MultiValueWidget(context);
        cityText = new AutoCompleteTextView(context);

        if (parentApplicationFragment != null) {
            parentApplicationFragment.ignoreKeyboardStateView(citiesView);
        }

        // The controller is given all three widgets here; start, stop and the data methods later
        // go through it.
        countryCityController.setCountryView(countryView);
        countryCityController.setCityView(cityText);
        countryCityController.setCitiesView(citiesView);
        countryCityController.setShouldChangeCityValidationState(false);

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Input widgets get a bottom margin from vertical_margin, while headings get their own
        // bottom and left margins.
        LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        defaultParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.vertical_margin);

        LinearLayout.LayoutParams headlineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headlineParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.margin_12);
        headlineParams.leftMargin = (int) context.getResources().getDimension(R.dimen.margin_4);

        layout.addView(createHeadLine(context, "Страна", null), headlineParams);
        layout.addView(countryView, defaultParams);
        // The city heading carries a hint next to its title; the country heading has none.
        layout.addView(createHeadLine(context, "Город", "(не более трех)"), headlineParams);
        // Added with the layout's default parameters, unlike the country selector.
        layout.addView(citiesView);
        // The layout takes focus only when no child wants it, and it is focusable in touch mode so
        // it can hold focus after a touch.
        layout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        layout.setFocusableInTouchMode(true);

        // Both gaining focus and a click run the callback, because a tap on a field that already
        // has focus fires no focus change; the click listener covers that case. A null callback is
        // skipped.
        cityText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && onCityInputFocus != null) {
                onCityInputFocus.run();
            }
        });

        cityText.setOnClickListener(v -> {
            if (onCityInputFocus != null) {
                onCityInputFocus.run();
            }
        });

        return layout;
    }

    /**
     * Hides the keyboard for any touch whose raw coordinates fall outside the city field's visible
     * rectangle, then returns the base result, false. Needs onCreateView first, since cityText is
     * dereferenced.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect outRect = new Rect();

        cityText.getGlobalVisibleRect(outRect);

        if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            countryCityController.hideVirtualKeyboard();
        }

        return super.dispatchTouchEvent(ev);
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий активности
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Controller start and stop are paired with the host's resume and pause.
        countryCityController.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        countryCityController.stop();
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий поиска анкеты
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttachSearchData(@NonNull SearchData searchData) {
        super.onAttachSearchData(searchData);
        // The country is looked up from the stored id, and the cities are passed on as the
        // SearchData list.
        Country country = Country.fromId(searchData.countryData.id);
        countryCityController.setCurrentCountry(country);
        countryCityController.setCurrentCities(searchData.citiesDatas);
    }

    @Override
    public void prepareSearchData(@NonNull SearchData searchData) {
        super.prepareSearchData(searchData);
        Country currentCountry = countryCityController.getCurrentCountry();
        // The controller's Country is turned back into the id-name form SearchData stores, through
        // the shared CountryMap instance.
        searchData.countryData = CountryMap.instance().idNameByCountry(currentCountry);
        searchData.citiesDatas = countryCityController.getCurrentCities();
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // установка зависимостей и обработчиков
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void setParentApplicationFragment(ApplicationFragment parentApplicationFragment) {
        this.parentApplicationFragment = parentApplicationFragment;
    }

    /**
     * Run whenever the city field gains focus or is clicked; null disables it.
     */
    private Runnable onCityInputFocus;

    public void setOnCityInputFocus(Runnable onCityInputFocus) {
        this.onCityInputFocus = onCityInputFocus;
    }
}
