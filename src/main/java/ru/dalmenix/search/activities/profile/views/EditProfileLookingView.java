/*
 * Edits what the owner is looking for: a gender, an age range, and several single- and
 * multi-choice lists. setProfile fills the widgets from a ProfileData, first picking the family
 * list and hiding an orientation entry according to the profile's own gender. updateProfile writes
 * the widget state back into a ProfileData. A stored age bound of 0 is treated as unset: it is
 * shown as the edge of the AgeGroup range and kept as 0 on save while the range stays untouched.
 */
package ru.dalmenix.search.activities.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ru.dalmenix.search.R;
import app.webrtc.AgePluralFormatter;
import ru.dalmenix.search.widgets.TaborDoubleSeekBar;
import ru.dalmenix.search2.common.MultiValueWidgetArrayController;
import ru.dalmenix.search2.common.SelectWidgetArrayController;
import ru.dalmenix.search2.widgets.MultiValueWidget;
import ru.dalmenix.search2.widgets.SegmentedWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;

public class EditProfileLookingView extends FrameLayout {

	private SegmentedWidget lookingGenderView;
	/**
	 * Double slider holding the wanted age range, with start and stop read and written separately.
	 */
	private TaborDoubleSeekBar ageView;
	private SelectWidgetArrayController orientationArrayController;
	private SelectWidgetArrayController childrenArrayController;
	private SelectWidgetArrayController familyArrayController;
	private SelectWidgetArrayController relationsArrayController;
	private MultiValueWidgetArrayController goalsArrayController;
	private MultiValueWidgetArrayController partnerPriArrayController;

	public EditProfileLookingView(final Context context) {
		super(context);
		init(context);
	}

	public EditProfileLookingView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		LayoutInflater.from(context).inflate(R.layout.edit_profile_looking, this);
		lookingGenderView = findViewById(R.id.looking_gender_view);
		ageView = findViewById(R.id.age_view);
		// The age words of the label: the form for one value, and the form for a range.
		final AgePluralFormatter ageFormatter = new AgePluralFormatter(context);
		ageView.setPluralFormatter(new TaborDoubleSeekBar.PluralFormatter() {
			@Override
			public String getPlural(int count) {
				return ageFormatter.getValueLabel(count);
			}

			@Override
			public String getPluralForSeveral() {
				return ageFormatter.getRangeLabel();
			}
		});
		// The slider bounds come from AgeGroup; setProfile uses the same bounds as the default
		// range, and updateProfile uses them to test whether the range was left untouched.
		ageView.setRange(AgeGroup.getMin(), AgeGroup.getMax());
		orientationArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.orientation_view), R.array.profile_info_orientation, true);
		childrenArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.children_view), R.array.profile_info_children, true);
		// Starts with the male list; setProfile replaces it with the list for the profile's
		// gender.
		familyArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.family_view), R.array.profile_info_family_male, true);
		relationsArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.relations_view), R.array.profile_info_relations, true);
		goalsArrayController = new MultiValueWidgetArrayController(context, (MultiValueWidget) findViewById(R.id.goals_view), R.array.profile_info_goals, true);
		partnerPriArrayController = new MultiValueWidgetArrayController(context, (MultiValueWidget) findViewById(R.id.partner_pri_view), R.array.profile_info_partner_pri, true);
		// Limits the partner priority selection to at most two entries.
		partnerPriArrayController.setMaxItems(2);
	}

	public void setProfile(final ProfileData profile) {
		// The variant lists are adjusted for the profile's own gender before any selection is
		// applied, so selections are made against the final lists.
		refreshFamilyViewVariants(profile);
		refreshOrientationViewVariants(profile);
		goalsArrayController.setSelectedVariants(profile.profileInfo.goals);
		lookingGenderView.setSelectedTab(tabFromGender(profile.profileInfo.lookForGender));
		// A stored bound of 0 means none was set and falls back to the slider's edge; for example,
		// start 0 and stop 35 shows the range from AgeGroup.getMin() to 35.
		if (0 == profile.profileInfo.lookForAgeStop) {
			ageView.setStop(AgeGroup.getMax());
		} else {
			ageView.setStop(profile.profileInfo.lookForAgeStop);
		}
		if (0 == profile.profileInfo.lookForAgeStart) {
			ageView.setStart(AgeGroup.getMin());
		} else {
			ageView.setStart(profile.profileInfo.lookForAgeStart);
		}
		orientationArrayController.setSelectedVariant(profile.profileInfo.orientation);
		childrenArrayController.setSelectedVariant(profile.profileInfo.child);
		familyArrayController.setSelectedVariant(profile.profileInfo.family);
		relationsArrayController.setSelectedVariant(profile.profileInfo.relations);
		partnerPriArrayController.setSelectedVariants(profile.profileInfo.partnerPri);
	}

	private void refreshFamilyViewVariants(final ProfileData profile) {
		// Any gender other than Male, including null, gets the female list.
		final boolean isMale = profile.profileInfo.gender == Gender.Male;
		final int identifier = (isMale ? R.array.profile_info_family_male : R.array.profile_info_family_female);
		familyArrayController.setVariants(identifier, true);
	}

	private void refreshOrientationViewVariants(final ProfileData profile) {
		// Female profiles hide entry 2 of the orientation list, and all other profiles hide entry
		// 4.
		final int variantToHide = profile.profileInfo.gender == Gender.Female ? 2 : 4;
		orientationArrayController.hideVariant(variantToHide);
	}

	public void updateProfile(final ProfileData profileData) {
		// The lists are cleared first so the selections replace the stored values instead of being
		// appended to them.
		profileData.profileInfo.goals.clear();
		profileData.profileInfo.partnerPri.clear();
		profileData.profileInfo.goals.addAll(goalsArrayController.variantsSelected());
		profileData.profileInfo.lookForGender = genderFromTab(lookingGenderView.getSelectedTab());
		// Both bounds stay at 0 only when none was stored and the slider still spans the full
		// AgeGroup range; any stored bound or any moved handle writes both slider values. For
		// example, stored 0/0 with the stop moved to 40 writes AgeGroup.getMin() and 40.
		if (profileData.profileInfo.lookForAgeStart != 0 || profileData.profileInfo.lookForAgeStop != 0 || ageView.getStart() != AgeGroup.getMin() || ageView.getStop() != AgeGroup.getMax()) {
			profileData.profileInfo.lookForAgeStart = ageView.getStart();
			profileData.profileInfo.lookForAgeStop = ageView.getStop();
		}
		profileData.profileInfo.orientation = orientationArrayController.selectedVariant();
		profileData.profileInfo.child = childrenArrayController.selectedVariant();
		profileData.profileInfo.family = familyArrayController.selectedVariant();
		profileData.profileInfo.relations = relationsArrayController.selectedVariant();
		profileData.profileInfo.partnerPri.addAll(partnerPriArrayController.variantsSelected());
	}

	private SegmentedWidget.Tab tabFromGender(final Gender gender) {
		// Only Female maps to the second tab; Male, null or any other value selects the first.
		return gender == Gender.Female ? SegmentedWidget.Tab.Second : SegmentedWidget.Tab.First;
	}

	private Gender genderFromTab(final SegmentedWidget.Tab tab) {
		// Any tab but the second reads back as Male, so a stored lookForGender that is null or not
		// Female is saved as Male.
		return tab == SegmentedWidget.Tab.Second ? Gender.Female : Gender.Male;
	}
}
