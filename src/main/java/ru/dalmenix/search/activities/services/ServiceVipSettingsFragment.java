/*
 * Shows and edits the VIP service settings: six switches, plus a message filter made of gender,
 * country, photo and age selectors. Each time the fragment resumes, the stored settings are
 * fetched with GetVipSettingsCommand and setupVipSettings copies them into the widgets. Changes go
 * the other way: makeVipSettings reads every widget into a fresh VipSettingsData, and a save
 * method sends either that whole snapshot or a single field of it. The fragment keeps no separate
 * copy of the settings, so each save sends whatever the widgets show at that moment.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.services.GetVipSettingsCommand;
import ru.dalmenix.search2.client.commands.services.PutInvisibleSettingsCommand;
import ru.dalmenix.search2.client.commands.services.PutProfileUpSettingsCommand;
import ru.dalmenix.search2.client.commands.services.PutStopSearchesSettingsCommand;
import ru.dalmenix.search2.client.commands.services.PutSympathyUnlimSettingsCommand;
import ru.dalmenix.search2.client.commands.services.PutVipSettingsCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.MainFragment;
import app.webrtc.AgePluralFormatter;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborDoubleSeekBar;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.VipSettingsData;
import ru.dalmenix.structures.enums.Gender;

public class ServiceVipSettingsFragment extends MainFragment {

    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    private TextView endDateText;
    private SwitcherWidget filterView;
    private SwitcherWidget profileUpView;
    private SwitcherWidget fenbefenView;
    private SwitcherWidget invisibleView;
    private SwitcherWidget hideView;
    private SwitcherWidget otherFeaturesView;

    private LinearLayout filterLayout;
    private SelectWidget genderSelect;
    private SelectWidget countrySelect;
    private SelectWidget photoSelect;
    private TaborDoubleSeekBar ageSeekBar;

    private View extendServiceButton;

    /**
     * Filter country choices: every CountryMap entry, with an extra entry of id 0 put at the
     * front; makeVipSettings and setupVipSettings translate the selected id through CountryMap.
     */
    private List<IdNameData> countryList;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // a container.
        return inflater.inflate(R.layout.service_vip_settings_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        endDateText = view.findViewById(R.id.end_date_text);
        filterView = view.findViewById(R.id.filterView);
        profileUpView = view.findViewById(R.id.profileUpView);
        fenbefenView = view.findViewById(R.id.fenbefenView);
        invisibleView = view.findViewById(R.id.invisibleView);
        hideView = view.findViewById(R.id.hideView);
        otherFeaturesView = view.findViewById(R.id.otherFeaturesView);
        filterLayout = view.findViewById(R.id.filter_layout);
        genderSelect = view.findViewById(R.id.gender_select);
        countrySelect = view.findViewById(R.id.country_select);
        photoSelect = view.findViewById(R.id.photo_select);
        ageSeekBar = view.findViewById(R.id.age_seek_bar);

        extendServiceButton = view.findViewById(R.id.extend_service_button);
        // Hands off to transitionManager.openVip; when the fragment resumes again, onResume
        // reloads the settings.
        extendServiceButton.setOnClickListener(v -> transitionManager.openVip(getActivity(), true));

        countryList = new ArrayList<>();
        countryList.addAll(Arrays.asList(CountryMap.instance().idNameDatas()));
        // Inserted after the CountryMap entries are copied, so the selector's first entry always
        // carries id 0.
        countryList.add(0, new IdNameData(0, getString(R.string.service_vip_settings_any_country)));

        String[] stringArray = getResources().getStringArray(R.array.service_vip_settings_gender);
        // mapIndexed pairs each string with its array position, so the ids run 0, 1, 2 and so on;
        // makeVipSettings uses that id as a Gender ordinal, so this array must list genders in
        // Gender declaration order.
        List<IdNameData> genderVariants = Stream.of(stringArray).mapIndexed(IdNameData::new).toList();

        genderSelect.setItems(genderVariants);

        List<IdNameData> countryVariants = Stream.of(countryList).toList();

        countrySelect.setItems(countryVariants);

        String[] photoVariants = getResources().getStringArray(R.array.service_vip_settings_photo);
        // Ids are again array positions; makeVipSettings turns id 0 into messagesFilterPhotos true
        // and any other id into false.
        List<IdNameData> photoList = Stream.of(photoVariants).mapIndexed(IdNameData::new).toList();

        photoSelect.setItems(photoList);

        // The filter layout's visibility follows the switch, and the whole snapshot is sent.
        filterView.setOnCheckListener(checked -> {
            filterLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
            saveVipSettings();
            return null;
        });

        // Generic save listeners; profileUpView, fenbefenView, invisibleView and hideView get
        // setOnCheckListener called again further down with handlers that send a single field
        // each.
        profileUpView.setOnCheckListener(checked -> {
            saveVipSettings();
            return null;
        });

        fenbefenView.setOnCheckListener(checked -> {
            saveVipSettings();
            return null;
        });

        invisibleView.setOnCheckListener(checked -> {
            saveVipSettings();
            return null;
        });

        hideView.setOnCheckListener(checked -> {
            saveVipSettings();
            return null;
        });

        otherFeaturesView.setOnCheckListener(checked -> {
            saveVipSettings();
            return null;
        });

        // Selector and seek bar changes always send the whole snapshot through
        // PutVipSettingsCommand.
        genderSelect.setOnSelectListener(id -> {
            saveVipSettings();
        });

        countrySelect.setOnSelectListener(id -> {
            saveVipSettings();
        });

        photoSelect.setOnSelectListener(id -> {
            saveVipSettings();
        });

        ageSeekBar.setOnChangeListener((start, stop) -> {
            saveVipSettings();
        });

        // All switches start off; they only take server values once requestSettings succeeds.
        filterView.setChecked(false);
        profileUpView.setChecked(false);
        fenbefenView.setChecked(false);
        invisibleView.setChecked(false);
        hideView.setChecked(false);
        otherFeaturesView.setChecked(false);

        // profileUp and hide are kept exclusive: checking this unchecks hide and first sends the
        // stop-search value, which is now false; the profile-up value is then sent whether the
        // switch went on or off.
        profileUpView.setOnCheckListener(checked -> {
            if (checked) {
                hideView.setChecked(false);
                saveStopSearchesSettings();
            }
            saveProfileUpSettings();
            return null;
        });

        // The mirror rule: checking hide unchecks profileUp and sends its now false value before
        // the stop-search value.
        hideView.setOnCheckListener(checked -> {
            if (checked) {
                profileUpView.setChecked(false);
                saveProfileUpSettings();
            }
            saveStopSearchesSettings();
            return null;
        });

        // These two switches send only their own field instead of the whole snapshot.
        fenbefenView.setOnCheckListener(checked -> {
            saveSympathyUnlimSettings();
            return null;
        });

        invisibleView.setOnCheckListener(checked -> {
            saveInvisibleSettings();
            return null;
        });

        // The age words come from the newer seek bar's formatter: one label per value, one for a
        // range.
        final AgePluralFormatter ageFormatter = new AgePluralFormatter(requireContext());
        ageSeekBar.setPluralFormatter(new TaborDoubleSeekBar.PluralFormatter() {
            @Override
            public String getPlural(int count) {
                return ageFormatter.getValueLabel(count);
            }

            @Override
            public String getPluralForSeveral() {
                return ageFormatter.getRangeLabel();
            }
        });
        // The range is set before any values; setupVipSettings later places values inside it, or
        // spans all of it when the server reports no ages.
        ageSeekBar.setRange(AgeGroup.getMinSearch(), AgeGroup.getMaxSearch());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen shows the server's state after returning from other
        // screens.
        requestSettings();
    }

    private void requestSettings() {
        GetVipSettingsCommand command = new GetVipSettingsCommand();
        requestCommand(command, true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                // Widgets are only filled on success; on failure nothing here touches them, so
                // they keep their current values.
                setupVipSettings(command.getVipSettingsData());
            }
        });
    }

    /**
     * Success needs no action because the widgets already show the new state; a failure only shows
     * the first error text as a toast and leaves the widgets as the user set them.
     */
    public void saveVipSettings() {
        requestCommand(new PutVipSettingsCommand(makeVipSettings()), false, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(TaborError error) {
                Toast.makeText(getContext(), error.getFirstErrorText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveProfileUpSettings() {
        // A full snapshot is built but only its goUp flag is sent; the next three methods do the
        // same for sympathyUnlim, invisible and stopSearch.
        requestCommand(new PutProfileUpSettingsCommand(makeVipSettings().goUp), false, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(TaborError error) {
                Toast.makeText(getContext(), error.getFirstErrorText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveSympathyUnlimSettings() {
        requestCommand(new PutSympathyUnlimSettingsCommand(makeVipSettings().sympathyUnlim), false, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(TaborError error) {
                Toast.makeText(getContext(), error.getFirstErrorText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveInvisibleSettings() {
        requestCommand(new PutInvisibleSettingsCommand(makeVipSettings().invisible), false, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(TaborError error) {
                Toast.makeText(getContext(), error.getFirstErrorText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveStopSearchesSettings() {
        requestCommand(new PutStopSearchesSettingsCommand(makeVipSettings().stopSearch), false, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(TaborError error) {
                Toast.makeText(getContext(), error.getFirstErrorText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads every widget into a new VipSettingsData, using the inverse of the id mappings that
     * setupVipSettings applies.
     */
    private VipSettingsData makeVipSettings() {
        VipSettingsData settingsData = new VipSettingsData();
        settingsData.messagesFilter = filterView.getChecked();
        // The selected id is used as a Gender ordinal, e.g. id 1 gives Gender.values()[1]; an id
        // past the last ordinal would throw ArrayIndexOutOfBoundsException.
        settingsData.messagesFilterGender = Gender.values()[genderSelect.getSelectedId()];
        settingsData.messagesFilterCountry = CountryMap.instance().countryById(countrySelect.getSelectedId());
        // Photo id 0 means true, any other id false.
        settingsData.messagesFilterPhotos = photoSelect.getSelectedId() == 0;
        settingsData.messagesFilterFromAge = ageSeekBar.getStart();
        settingsData.messagesFilterToAge = ageSeekBar.getStop();
        settingsData.goUp = profileUpView.getChecked();
        settingsData.sympathyUnlim = fenbefenView.getChecked();
        settingsData.invisible = invisibleView.getChecked();
        settingsData.stopSearch = hideView.getChecked();

        return settingsData;
    }


    private void setupVipSettings(VipSettingsData vipSettingsData) {
        if (vipSettingsData.endDate != null) {
            // Left unchanged when the server sends no end date.
            endDateText.setText(vipSettingsData.endDate.toString(DateTimeFormat.forPattern("d MMM yyyy HH:mm")));
        }
        filterView.setChecked(vipSettingsData.messagesFilter);
        profileUpView.setChecked(vipSettingsData.goUp);
        fenbefenView.setChecked(vipSettingsData.sympathyUnlim);
        invisibleView.setChecked(vipSettingsData.invisible);
        hideView.setChecked(vipSettingsData.stopSearch);

        // Set here too, so the layout matches the loaded switch value without depending on the
        // filter switch listener.
        filterLayout.setVisibility(filterView.getChecked() ? View.VISIBLE : View.GONE);

        // Inverse mappings: Gender ordinal back to a selector id, and photos true to id 0, false
        // to id 1.
        genderSelect.setSelectedId(vipSettingsData.messagesFilterGender.ordinal());
        countrySelect.setSelectedId(CountryMap.instance().idByCountry(vipSettingsData.messagesFilterCountry));
        photoSelect.setSelectedId(vipSettingsData.messagesFilterPhotos ? 0 : 1);

        // Both ages 0 is read as no age limit, so the seek bar spans AgeGroup.getMinSearch() to
        // getMaxSearch(); a pair like 0 and 30 has one non-zero value and is passed through as is.
        if (vipSettingsData.messagesFilterFromAge == 0 && vipSettingsData.messagesFilterToAge == 0) {
            ageSeekBar.setValues(AgeGroup.getMinSearch(), AgeGroup.getMaxSearch());
        } else {
            ageSeekBar.setValues(vipSettingsData.messagesFilterFromAge, vipSettingsData.messagesFilterToAge);
        }
    }
}
