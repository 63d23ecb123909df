/*
 * Lets the user change their birth date using day and year text fields and a month picker.
 * Touching any of the three clears the shown date error. Saving builds a LocalDate, checks it
 * against the allowed age range and sends it to the server. On success, the stored profile gets
 * the new date, a recomputed age and its change flag turned off, and the screen closes; a failure
 * opens the error screen.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.profiles.PutBirthDateCommand;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search.R;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.widgets.FrameWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.IdNameData;

public class SettingsBirthDateFragment extends SettingsFragment {
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private FrameWidget dateFrame;
    private TextInputWidget dayText;
    private SelectWidget monthSelect;
    private TextInputWidget yearText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_birth_date_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateFrame = view.findViewById(mint.dating.R.id.dateFrame);
        dayText = view.findViewById(mint.dating.R.id.dayText);
        monthSelect = view.findViewById(mint.dating.R.id.monthSelect);
        yearText = view.findViewById(mint.dating.R.id.yearText);

        // These three listeners do the same reset, so the error disappears as soon as the user
        // touches any part of the date.
        dayText.setOnFocusChangeListener((v, hasFocus) -> {
            dateFrame.setError("");
            dayText.setHoldErrorState(false);
            monthSelect.setHoldErrorState(false);
            yearText.setHoldErrorState(false);
        });

        monthSelect.setOnSelectListener(selectedId -> {
            dateFrame.setError("");
            dayText.setHoldErrorState(false);
            monthSelect.setHoldErrorState(false);
            yearText.setHoldErrorState(false);
        });

        yearText.setOnFocusChangeListener((v, hasFocus) -> {
            dateFrame.setError("");
            dayText.setHoldErrorState(false);
            monthSelect.setHoldErrorState(false);
            yearText.setHoldErrorState(false);
        });

        setupVariants();

        view.findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    private void save() {
        final LocalDate newBirthDate = makeNewBirthDate();
        // Nothing is sent when the date is missing, invalid or outside the age range, because
        // validation has already shown the error.
        if (!validateBirthDate(newBirthDate)) {
            return;
        }

        requestCommand(new PutBirthDateCommand(newBirthDate), true, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
                // The program's profile store, which ownerProfileData and the settings menu read,
                // takes the new date and no longer offers the change.
                final ProfileDao profileDao = ServiceLocator.getService(ProfileDao.class);
                final ProfileData profileData = profileDao.getProfile(ownerProfileData().id);
                profileData.profileInfo.birthdate = newBirthDate;
                // Age in whole years from the start of the birth day to now, the same measure that
                // validation uses.
                profileData.profileInfo.age = new Period(newBirthDate.toDateTimeAtStartOfDay(), DateTime.now()).getYears();
                profileData.profileInfo.mayChangeBirthDate = false;
                profileDao.updateProfile(profileData);
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(TaborError error) {
                transitionManager.openTaborError(SettingsBirthDateFragment.this, error);
            }
        });
    }

    private void setupVariants() {
        // The month list needs the view's widgets, so without a view there is nothing to fill.
        if (getView() == null) {
            return;
        }
        monthSelect.setItems(generateMonthItems());
    }

    private LocalDate makeNewBirthDate() {
        try {
            // A two-digit year is read as 1900 plus its value, so 85 becomes 1985, and other
            // lengths are taken as typed. Any parse failure or impossible date, such as day 31 in
            // month 4, lands in the catch and yields null.
            return new LocalDate(yearText.getText().length() == 2 ? Integer.parseInt(yearText.getText()) + 1900 : Integer.parseInt(yearText.getText()),
                    monthSelect.getSelectedId(), Integer.parseInt(dayText.getText()));
        } catch (Exception ignored) {}
        return null;
    }

    private List<IdNameData> generateMonthItems() {
        // Month ids start at 1, matching LocalDate's month numbering, so the first name in the
        // array gets id 1.
        return Stream.of(getResources().getStringArray(R.array.month_names)).mapIndexed((index, name) -> new IdNameData(index + 1, name)).collect(Collectors.toList());
    }

    private boolean validateBirthDate(LocalDate birthDate) {
        if (getView() == null) {
            return false;
        }
        // Earlier errors are cleared before checking, so only the current problem is shown.
        dateFrame.setError("");
        dayText.setHoldErrorState(false);
        monthSelect.setHoldErrorState(false);
        yearText.setHoldErrorState(false);

        // A null date marks all three fields, since any of them may be at fault.
        if (birthDate == null) {
            dateFrame.setError(getString(R.string.fragment_registration_2_date_empty));
            dayText.setHoldErrorState(true);
            monthSelect.setHoldErrorState(true);
            yearText.setHoldErrorState(true);
            return false;
        } else if (new Period(birthDate.toDateTimeAtStartOfDay(), DateTime.now()).getYears() < AgeGroup.getMin()) {
            dateFrame.setError(getString(R.string.fragment_registration_2_date_error_young, AgeGroup.getMin()));
            yearText.setHoldErrorState(true);
            return false;
        } else if (new Period(birthDate.toDateTimeAtStartOfDay(), DateTime.now()).getYears() > AgeGroup.getMax()) {
            dateFrame.setError(getString(R.string.fragment_registration_2_date_error_old, AgeGroup.getMax()));
            yearText.setHoldErrorState(true);
            return false;
        } else {
            return true;
        }
    }
}
