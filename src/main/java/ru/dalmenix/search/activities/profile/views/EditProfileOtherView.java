/*
 * Edits the general part of a profile: activity, profession, housing, support, finance, transport,
 * education, smoking, alcohol, and three multi-choice lists. init binds each widget to a
 * controller that holds its list of choices. setProfile first swaps in the gender-specific
 * character and support lists, then fills every controller from the profile. updateProfile copies
 * each controller's selection back into the same profileInfo fields that setProfile read.
 */
package ru.dalmenix.search.activities.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.common.MultiValueWidgetArrayController;
import ru.dalmenix.search2.common.SelectWidgetArrayController;
import ru.dalmenix.search2.widgets.MultiValueWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;

public class EditProfileOtherView extends FrameLayout {

	/**
	 * Single-choice controllers, one per profileInfo field of the matching name, each holding one
	 * selected variant.
	 */
	private SelectWidgetArrayController activityArrayController;
	private SelectWidgetArrayController professionArrayController;
	private SelectWidgetArrayController housingArrayController;
	private SelectWidgetArrayController supportArrayController;
	private SelectWidgetArrayController financeArrayController;
	private SelectWidgetArrayController transportArrayController;
	private SelectWidgetArrayController educationArrayController;
	private SelectWidgetArrayController smokingArrayController;
	private SelectWidgetArrayController alcoholArrayController;
	/**
	 * Multi-choice controllers whose selections fill the interests, characterInfo and life lists.
	 */
	private MultiValueWidgetArrayController interestsArrayController;
	private MultiValueWidgetArrayController characterArrayController;
	private MultiValueWidgetArrayController lifeArrayController;

	public EditProfileOtherView(final Context context) {
		super(context);
		init(context);
	}

	public EditProfileOtherView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		LayoutInflater.from(context).inflate(R.layout.edit_profile_other, this);
		// Every controller gets the context, its widget from the inflated layout, and the resource
		// array listing its choices.
		activityArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.activityView), R.array.profile_info_activity, true);
		professionArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.professionView), R.array.profile_info_profession, true);
		housingArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.housingView), R.array.profile_info_housing, true);
		// Support and character start with the male lists; refreshCharacterVariants swaps both for
		// the profile's gender before selections are applied.
		supportArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.supportView), R.array.profile_info_support_male, true);
		financeArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.financeView), R.array.profile_info_finance, true);
		transportArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.transportView), R.array.profile_info_transport, true);
		educationArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.educationView), R.array.profile_info_education, true);
		smokingArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.smokingView), R.array.profile_info_smoking, true);
		alcoholArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.alcoholView), R.array.profile_info_alcohol, true);
		interestsArrayController = new MultiValueWidgetArrayController(getContext(), (MultiValueWidget) findViewById(R.id.interestsView), R.array.profile_info_interests, true);
		characterArrayController = new MultiValueWidgetArrayController(getContext(), (MultiValueWidget) findViewById(R.id.characterView), R.array.profile_info_character_info_male, true);
		lifeArrayController = new MultiValueWidgetArrayController(getContext(), (MultiValueWidget) findViewById(R.id.lifeView), R.array.profile_info_life, true);
	}

	public void setProfile(final ProfileData profile) {
		// Must run before the selections below, so the support and character values are set
		// against the lists for this profile's gender.
		refreshCharacterVariants(profile);
		activityArrayController.setSelectedVariant(profile.profileInfo.activity);
		professionArrayController.setSelectedVariant(profile.profileInfo.profession);
		interestsArrayController.setSelectedVariants(profile.profileInfo.interests);
		characterArrayController.setSelectedVariants(profile.profileInfo.characterInfo);
		lifeArrayController.setSelectedVariants(profile.profileInfo.life);
		housingArrayController.setSelectedVariant(profile.profileInfo.housing);
		supportArrayController.setSelectedVariant(profile.profileInfo.support);
		financeArrayController.setSelectedVariant(profile.profileInfo.finance);
		transportArrayController.setSelectedVariant(profile.profileInfo.transport);
		educationArrayController.setSelectedVariant(profile.profileInfo.education);
		smokingArrayController.setSelectedVariant(profile.profileInfo.smoking);
		alcoholArrayController.setSelectedVariant(profile.profileInfo.alcohol);
	}

	private void refreshCharacterVariants(final ProfileData profile) {
		// Any gender other than Male, including null, gets the female lists for both character and
		// support.
		final boolean isMale = profile.profileInfo.gender == Gender.Male;
		final int identifier = (isMale ? R.array.profile_info_character_info_male : R.array.profile_info_character_info_female);
		characterArrayController.setVariants(identifier, true);
		final int support = (isMale ? R.array.profile_info_support_male : R.array.profile_info_support_female);
		supportArrayController.setVariants(support, true);
	}

	public void updateProfile(final ProfileData profileData) {
		// The three multi-choice lists are cleared first so the new selections replace the stored
		// ones instead of being appended.
		profileData.profileInfo.interests.clear();
		profileData.profileInfo.characterInfo.clear();
		profileData.profileInfo.life.clear();
		profileData.profileInfo.activity = activityArrayController.selectedVariant();
		profileData.profileInfo.profession = professionArrayController.selectedVariant();
		profileData.profileInfo.interests.addAll(interestsArrayController.variantsSelected());
		profileData.profileInfo.characterInfo.addAll(characterArrayController.variantsSelected());
		profileData.profileInfo.life.addAll(lifeArrayController.variantsSelected());
		// Single-choice fields are overwritten outright with whatever each controller reports as
		// selected.
		profileData.profileInfo.housing = housingArrayController.selectedVariant();
		profileData.profileInfo.support = supportArrayController.selectedVariant();
		profileData.profileInfo.finance = financeArrayController.selectedVariant();
		profileData.profileInfo.transport = transportArrayController.selectedVariant();
		profileData.profileInfo.education = educationArrayController.selectedVariant();
		profileData.profileInfo.smoking = smokingArrayController.selectedVariant();
		profileData.profileInfo.alcohol = alcoholArrayController.selectedVariant();
	}
}
