/*
 * Edit-profile section for lifestyle and background. setProfile first switches the character-info
 * and support selectors to variant arrays chosen by gender. It then applies the profile's single
 * and multiple selections to all twelve selectors. Each selector field is dereferenced there, so
 * every one must be assigned before setProfile runs.
 */
package app.profile.edit;

import android.content.Context;
import android.widget.FrameLayout;

import mint.dating.R;

import ru.dalmenix.search2.common.MultiValueWidgetArrayController;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.common.SelectWidgetArrayController;
import ru.dalmenix.structures.enums.Gender;

public final class ProfileInfoView extends FrameLayout  {

    public SelectWidgetArrayController activitySelector;

    public SelectWidgetArrayController educationSelector;

    public SelectWidgetArrayController financeSelector;

    public SelectWidgetArrayController housingSelector;

    public MultiValueWidgetArrayController characterInfoSelector;

    public MultiValueWidgetArrayController lifeSelector;

    public MultiValueWidgetArrayController interestsSelector;

    public SelectWidgetArrayController alcoholSelector;

    public SelectWidgetArrayController professionSelector;

    public SelectWidgetArrayController smokingSelector;

    public SelectWidgetArrayController supportSelector;

    public SelectWidgetArrayController transportSelector;

    public ProfileInfoView(Context context) {
        super(context);
    }

    public void setProfile(ProfileData profile) {
        // Only Gender.Male counts as male; Female and any other value take the female arrays.
        boolean male = profile.profileInfo.gender == Gender.Male;
        // Character info also takes a third argument, the
        // profile_info_character_info_for_edit_count integer, read from the context's resources on
        // every call.
        characterInfoSelector.setVariants(male ? R.array.profile_info_character_info_male : R.array.profile_info_character_info_female, true, getContext().getResources().getInteger(R.integer.profile_info_character_info_for_edit_count));
        supportSelector.setVariants((male ? R.array.profile_info_support_male : R.array.profile_info_support_female), true);
        // The selections are applied after the two variant lists above are replaced, so the
        // support and character info values are set against the lists for the profile's gender.
        activitySelector.setSelectedVariant(profile.profileInfo.activity);
        professionSelector.setSelectedVariant(profile.profileInfo.profession);
        interestsSelector.setSelectedVariants(profile.profileInfo.interests);
        characterInfoSelector.setSelectedVariants(profile.profileInfo.characterInfo);
        lifeSelector.setSelectedVariants(profile.profileInfo.life);
        housingSelector.setSelectedVariant(profile.profileInfo.housing);
        supportSelector.setSelectedVariant(profile.profileInfo.support);
        financeSelector.setSelectedVariant(profile.profileInfo.finance);
        transportSelector.setSelectedVariant(profile.profileInfo.transport);
        educationSelector.setSelectedVariant(profile.profileInfo.education);
        smokingSelector.setSelectedVariant(profile.profileInfo.smoking);
        alcoholSelector.setSelectedVariant(profile.profileInfo.alcohol);
    }
}
