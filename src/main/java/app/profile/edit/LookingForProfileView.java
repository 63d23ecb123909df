/*
 * Edit-profile section for partner preferences. setProfile stores the ProfileData and pushes its
 * preference fields into selector widgets, a gender segment and an age range slider. When
 * orientation is not shown, it then fills the label from the slider's start and the sought gender.
 * Every widget field is public and is dereferenced in setProfile, so each one must be assigned
 * before that call; updateLookingForText also needs profile to be set.
 */
package app.profile.edit;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import mint.dating.R;

import ru.dalmenix.search2.common.MultiValueWidgetArrayController;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.common.SelectWidgetArrayController;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.search2.utils.OrientationUtils;
import ru.dalmenix.search2.widgets.SegmentedWidget;
import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;

public final class LookingForProfileView extends FrameLayout {

    public TaborDoubleSeekBar ageRangeSlider;

    public SelectWidgetArrayController childSelector;

    public SelectWidgetArrayController familySelector;

    public SegmentedWidget genderTabs;

    public MultiValueWidgetArrayController goalsSelector;

    public TextView lookingForLabel;

    public SelectWidgetArrayController orientationSelector;

    public ProfileData profile;

    public MultiValueWidgetArrayController partnerPrioritySelector;

    public SelectWidgetArrayController relationsSelector;

    public LookingForProfileView(Context context) {
        super(context);
    }

    public void setProfile(ProfileData profile) {
        this.profile = profile;
        // Male picks the male family array, while Female and any other gender get the female one;
        // the family selection itself is applied further down, after the variants are replaced.
        familySelector.setVariants((profile.profileInfo.gender == Gender.Male ? R.array.profile_info_family_male : R.array.profile_info_family_female), true);
        // Hides variant 2 for Female and variant 4 for any other gender, including Male.
        orientationSelector.hideVariant((profile.profileInfo.gender == Gender.Female ? 2 : 4));
        goalsSelector.setSelectedVariants(profile.profileInfo.goals);
        // Only Female maps to the second tab; Male and every other value select the first.
        genderTabs.setSelectedTab(profile.profileInfo.lookForGender == Gender.Female ? SegmentedWidget.Tab.Second : SegmentedWidget.Tab.First);
        int ageStop = profile.profileInfo.lookForAgeStop;
        // Zero counts as no saved bound: a stop of 0 puts the slider at AgeGroup.getMax(), while a
        // stop of 35 is used as is. The start below works the same way with AgeGroup.getMin().
        if (ageStop == 0) {
            ageRangeSlider.setStop(AgeGroup.getMax());
        } else {
            ageRangeSlider.setStop(ageStop);
        }
        int ageStart = profile.profileInfo.lookForAgeStart;
        if (ageStart == 0) {
            ageRangeSlider.setStart(AgeGroup.getMin());
        } else {
            ageRangeSlider.setStart(ageStart);
        }
        orientationSelector.setSelectedVariant(profile.profileInfo.orientation);
        childSelector.setSelectedVariant(profile.profileInfo.child);
        familySelector.setSelectedVariant(profile.profileInfo.family);
        relationsSelector.setSelectedVariant(profile.profileInfo.relations);
        partnerPrioritySelector.setSelectedVariants(profile.profileInfo.partnerPri);
        // The label is refreshed only when OrientationUtils.shouldShowOrientation() returns false.
        // The call has to come after setStart, because the label reads the slider's start.
        if(!OrientationUtils.shouldShowOrientation()) {
            updateLookingForText();
        }
    }

    public final void updateLookingForText() {
        // Reads the slider's current start rather than lookForAgeStart, so it sees the value
        // setProfile placed there.
        int start = ageRangeSlider.getStart();
        // The age thresholds come from integer resources and the test is strict, so a start equal
        // to a threshold picks the _old string.
        int maleOldAge = getResources().getInteger(R.integer.gender_male_old_age);
        int femaleOldAge = getResources().getInteger(R.integer.gender_female_old_age);
        String text = "";
        // A null lookForGender throws NullPointerException in this enum switch, and a constant
        // with no case leaves text at its initial value.
        switch (profile.profileInfo.lookForGender) {
            case Female:
                if (start < femaleOldAge) {
                    text = getContext().getString(R.string.user_profile_character_block_look_for_female);
                } else {
                    text = getContext().getString(R.string.user_profile_character_block_look_for_female_old);
                }
                break;
            case Male:
                if (start < maleOldAge) {
                    text = getContext().getString(R.string.user_profile_character_block_look_for_male);
                } else {
                    text = getContext().getString(R.string.user_profile_character_block_look_for_male_old);
                }

                break;
            case Unknown:
                text = getContext().getString(R.string.user_profile_character_block_look_for_friends);
                break;
        }
        lookingForLabel.setText(text);
    }
}
