/*
 * Lets the user change their city by typing a name and picking a suggestion from a list filtered
 * for the profile's country. A fragment-scoped LocationViewModel takes each edit as a filter, and
 * its live city list feeds the field's suggestions. Saving checks the typed name and selected id,
 * then sends the new city. On success it resets the search list's stored times, asks the activity
 * to reload its data, shows a notice and closes the screen.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.profiles.PutCityCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.services.VirtualKeyboard;
import app.links.TimeTrackerStore;
import ru.dalmenix.search2.activities.location.LocationViewModel;
import app.search.focus.SearchMainFragment;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;
import ru.dalmenix.search2.widgets.TextInputWidget;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.Country;

public class SettingsCityFragment extends SettingsFragment {
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private VirtualKeyboard virtualKeyboard;
    private TextInputWidget cityText;
    private Country currentCountry;
    private LocationViewModel locationViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the view model is ready when createView observes it, and it stays
        // scoped to the fragment rather than its view.
        locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.settings_city_fragment, container, false);

        final ProfileData profileData = ownerProfileData();
        // The country is captured once here and used for every filter request.
        currentCountry = profileData.profileInfo.country;
        final IdNameData cityData = new IdNameData((int) profileData.profileInfo.cityId, profileData.profileInfo.city);

        cityText = view.findViewById(R.id.city_text);
        cityText.setText(cityData.name);

        // Bound to the view lifecycle, so updates stop when the view is destroyed; a null list is
        // shown as no suggestions.
        locationViewModel.getCitiesLive().observe(getViewLifecycleOwner(),cities -> {
            if (cities != null) {
                cityText.setItems(cities);
            } else {
                cityText.setItems(Collections.emptyList());
            }
        });

        // Each edit sends the trimmed text, so leading and trailing spaces do not change the
        // filter.
        cityText.setOnEditListener(text -> locationViewModel.setCityFilter(currentCountry, text.trim()));
        virtualKeyboard = new VirtualKeyboard(cityText);
        virtualKeyboard.show();
        addViewToDisableKeyboardHidingList(cityText);

        final View saveButton = view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(v -> save());

        return view;
    }

    private void save() {
        final ProfileData profileData = ownerProfileData();
        final int cityId = cityText.getSelectedId();
        final String cityName = cityText.getText().trim();
        // This check comes first, so text matching the current city is rejected even without a
        // selection. For example, " omsk " against a current city of Omsk trims and compares
        // ignoring case, and gives the not-changed error.
        if (cityName.equalsIgnoreCase(profileData.profileInfo.city)) {
            cityText.setError(getString(R.string.settings_change_city_not_changed));
        } else if (cityId == 0) {
            if (cityText.getText().isEmpty()) {
                cityText.setError(getString(R.string.settings_change_city_empty));
            } else {
                cityText.setError(getString(R.string.settings_change_city_not_found));
            }
        } else {

            final IdNameData newCity = new IdNameData(cityId, cityName);
            // The country sent is the profile's country at save time, together with the selected
            // id and the trimmed typed name.
            requestCommand(new PutCityCommand(ownerProfileData().profileInfo.country, newCity.id, newCity.name), true, new CoreTaborClient.BaseCallback() {
                @Override
                public void onSuccess() {
                    // The search list's times are dropped, so the search loads anew for the new city.
                    final TimeTrackerStore timeTrackerStore = ServiceLocator.getService(TimeTrackerStore.class);
                    timeTrackerStore.createGroup(SearchMainFragment.class.getSimpleName()).clear();
                    // The screen may have been left before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).requestInformation();
                    showCityChangedToast();
                    getParentFragmentManager().popBackStack();
                }

                @Override
                public void onFailure(TaborError error) {
                    transitionManager.openTaborError(SettingsCityFragment.this, error);
                }
            });
        }

    }

    private void showCityChangedToast() {
        if (getActivity() != null) {
            new TaborToastBuilder(getActivity())
                    .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                    .setLongDuration()
                    .setText(getString(R.string.city_changed_bought))
                    .build()
                    .show();
        }
    }
}
