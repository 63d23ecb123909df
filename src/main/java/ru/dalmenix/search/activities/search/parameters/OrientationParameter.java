/*
 * Orientation selector whose list of choices depends on the searched gender.
 */
package ru.dalmenix.search.activities.search.parameters;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search.R;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.structures.enums.Gender;

public class OrientationParameter extends SelectionSpinnerParameter {
    public OrientationParameter(String fieldName) {
        super(R.string.edit_profile_info_orientation, R.array.profile_info_orientation, fieldName);
    }

    @Override
    public void onGenderChanged(@NonNull Gender newGender) {
        // Rebuilt from the full array on each call, so each removal starts from the complete list.
        String[] variationNames = spinner.getContext().getResources().getStringArray(R.array.profile_info_orientation);

        List<IdNameData> idNames = new ArrayList<>(Stream.of(variationNames).mapIndexed(IdNameData::new).toList());
        idNames.remove(0);

        int selectedId = spinner.getSelectedId();

        // варианты, не подходящие для выбранного пола, убираются из списка
        if (newGender == Gender.Male) {
            // Ids are array indexes and the head entry is dropped, so list index 3 holds id 4 and
            // index 1 holds id 2. Males lose id 4 and others lose id 2, and a selection of the
            // removed id moves to the other one.
            idNames.remove(3);
            spinner.setItems(idNames);

            if (selectedId == 4) {
                spinner.setSelectedId(2);
            }
        } else {
            idNames.remove(1);
            spinner.setItems(idNames);

            if (selectedId == 2) {
                spinner.setSelectedId(4);
            }
        }
    }
}
