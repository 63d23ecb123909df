/*
 * Lets the user pick a minimum and maximum age for a profile search with a two-thumb slider, and
 * moves that range between the slider, a saved Bundle and a SearchData object. onCreateView must
 * run first, since it builds the slider that every other method reads or writes. onAttachBundle
 * and onAttachSearchData then overwrite the slider's range, while prepareBundle and
 * prepareSearchData copy it out. The starting range depends on the gender and age given to the
 * constructor.
 */
package ru.dalmenix.search.activities.search.parameters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.webrtc.AgePluralFormatter;
import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.data.SearchData;
import ru.dalmenix.structures.enums.Gender;

//============================================================================================================================================================
// класс параметра поиска анкеты по возрастному ограничителю
//============================================================================================================================================================
public class AgeRangeSearchParameter extends SearchParameter {
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // константы
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private static final String START_ARG = "START_ARG";
    /**
     * Bundle keys written by prepareBundle and read back by onAttachBundle.
     */
    private static final String STOP_ARG = "STOP_ARG";
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // поля
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private final Gender gender;
    /**
     * Age the default range is built around; used only once, in onCreateView.
     */
    private final int age;
    /**
     * Null until onCreateView runs; every other method dereferences it, so calling them earlier
     * throws a NullPointerException.
     */
    private TaborDoubleSeekBar doubleSeekBar;
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // конструктор
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    public AgeRangeSearchParameter(Gender gender, int age) {
        super();
        this.gender = gender;
        this.age = age;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // создание и обработка вью
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        doubleSeekBar = new TaborDoubleSeekBar(context, null);
        doubleSeekBar.setPluralFormatter(new AgePluralFormatter(context));
        // The slider's bounds come from the AgeGroup search limits and are set before the thumb
        // positions below.
        doubleSeekBar.setMin(AgeGroup.getMinSearch());
        doubleSeekBar.setMax(AgeGroup.getMaxSearch());

        // Default range for a male is 15 years below to 6 above the age, e.g. age 30 gives 15 to
        // 36; for a female it is 5 below to 15 above, e.g. age 30 gives 25 to 45. Any other gender
        // sets no thumbs and leaves the slider's own defaults.
        if (gender == Gender.Male) {
            // Stop is set before start here and in both restore methods below.
            doubleSeekBar.setStop(age + 6);
            doubleSeekBar.setStart(age - 15);
        } else if (gender == Gender.Female) {
            doubleSeekBar.setStop(age + 15);
            doubleSeekBar.setStart(age - 5);
        }

        return doubleSeekBar;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий активности
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttachBundle(@NonNull Bundle bundle) {
        super.onAttachBundle(bundle);
        // Each key is applied only if present, so a Bundle without this parameter's keys leaves
        // the current range unchanged.
        if (bundle.containsKey(STOP_ARG)) {
            doubleSeekBar.setStop(bundle.getInt(STOP_ARG));
        }
        if (bundle.containsKey(START_ARG)) {
            doubleSeekBar.setStart(bundle.getInt(START_ARG));
        }
    }

    @Override
    public void prepareBundle(@NonNull Bundle bundle) {
        super.prepareBundle(bundle);
        // Both keys are written every time, so a later onAttachBundle with this Bundle restores
        // both thumbs.
        bundle.putInt(START_ARG, doubleSeekBar.getStart());
        bundle.putInt(STOP_ARG, doubleSeekBar.getStop());
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    // обработчики событий поля
    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttachSearchData(@NonNull SearchData searchData) {
        super.onAttachSearchData(searchData);
        // Values from SearchData replace the range unconditionally, including the defaults chosen
        // from age and gender.
        doubleSeekBar.setStop(searchData.stopAge);
        doubleSeekBar.setStart(searchData.startAge);
    }

    @Override
    public void prepareSearchData(@NonNull SearchData searchData) {
        super.prepareSearchData(searchData);
        // Copies the current thumb positions into startAge and stopAge.
        searchData.startAge = doubleSeekBar.getStart();
        searchData.stopAge = doubleSeekBar.getStop();
    }
}
