/*
 * Profile editing screen with three tabs. onCreate reads the initial page from the intent and
 * loads the current profile. It builds the three page views, each by inflating a layout into it
 * and attaching controllers that bind select and multi-value widgets to string arrays. It then
 * fills each view from the profile and selects the page. The inner adapter returns these prebuilt
 * views. It reads lookingForView, typeView and otherView only when a page is instantiated, and
 * those fields are assigned after setAdapter, so a page instantiated before that would come back
 * null.
 */
package ru.dalmenix.search2.activities.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.util.TextChangeListener;

import account.InputWidgetGroup;

import app.profile.edit.LookingForProfileView;
import app.profile.edit.ProfileAboutView;
import app.profile.edit.ProfileInfoView;

import app.profile.save.SaveProfileClickListener;

import app.webrtc.AgePluralFormatter;

import activities.main.webrtc.BaseMainActivity;

import account.TransitionManager;

import mint.dating.R;

import ru.dalmenix.search2.common.MultiValueWidgetArrayController;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.common.SelectWidgetArrayController;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.search2.utils.OrientationUtils;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.widgets.MultiValueWidget;
import ru.dalmenix.search2.widgets.SegmentedWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search.widgets.TabLayoutViewPager;
import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;
import ru.dalmenix.search2.widgets.TextInputWidget;

public class EditProfileMainActivity extends BaseMainActivity {
    /**
     * Used when the intent has no initial page extra; it equals PAGE_LOOKING, so the looking-for
     * tab opens by default.
     */
    public static final int DEFAULT_PAGE = 0;

    /**
     * Pager positions of the three pages: instantiateItem maps each to its view, and the tab
     * titles below are written at the same indexes.
     */
    static final int PAGE_LOOKING = 0;
    static final int PAGE_TYPE = 1;
    static final int PAGE_OTHER = 2;

    public final TransitionManager profileService;
    public int initialPage;
    public TabLayoutViewPager tabViewPager;

    public LookingForProfileView lookingForView;
    public ProfileInfoView otherView;
    public ProfileAboutView typeView;

    public EditProfileMainActivity() {
        profileService = ServiceLocator.getService(TransitionManager.class);
    }

    public ProfileData profile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passed unchecked to setCurrentPosition at the end of onCreate, so an out-of-range extra
        // is not corrected here.
        initialPage = getIntent().getIntExtra("INITIAL_PAGE_EXTRA", DEFAULT_PAGE);

        setContentView(R.layout.edit_profile_activity);

        // Loaded before any view is built and handed to all three page views once their widgets
        // are assigned.
        profile = getCurrentProfile();

        tabViewPager = (TabLayoutViewPager) findViewById(R.id.tab_view_pager);

        toolbar.setTitle(R.string.edit_profile_main_activity);
        toolbar.setMenuButtonAsBack(true);
        messagesButton.setVisibility(View.VISIBLE);

        tabViewPager.setPagesCountType(TabLayoutViewPager.PagesCount.ThreePages);
        // Titles go in by index, not in statement order: 0 is looking-for, 1 is other and 2 is
        // type, matching PAGE_LOOKING, PAGE_OTHER and PAGE_TYPE, so tab labels line up with the
        // pages instantiateItem returns.
        tabViewPager.titles[0] = tabViewPager.getResources().getString(R.string.edit_profile_looking);
        tabViewPager.updateTitles();
        tabViewPager.titles[2] = tabViewPager.getResources().getString(R.string.edit_profile_type);
        tabViewPager.updateTitles();
        tabViewPager.titles[1] = tabViewPager.getResources().getString(R.string.edit_profile_other);
        tabViewPager.updateTitles();

        // Set before the page views exist; see the ordering rule on the adapter, which reads the
        // view fields at instantiation time.
        tabViewPager.setAdapter(new ProfilePagerAdapter());

        lookingForView = new LookingForProfileView(this);
        LayoutInflater.from(this).inflate(R.layout.edit_profile_looking, lookingForView);
        lookingForView.lookingForText = (TextView) lookingForView.findViewById(R.id.lookingForText);
        lookingForView.genderWidget = (SegmentedWidget) lookingForView.findViewById(R.id.looking_gender_view);
        lookingForView.ageSeekBar = (TaborDoubleSeekBar) lookingForView.findViewById(R.id.age_view);
        lookingForView.ageSeekBar.setPluralFormatter(new AgePluralFormatter(this));
        // The seek bar range is taken from AgeGroup's bounds, so the picker can't go outside them.
        int minAge = AgeGroup.getMin();
        int maxAge = AgeGroup.getMax();
        lookingForView.ageSeekBar.setMin(minAge);
        lookingForView.ageSeekBar.setMax(maxAge);
        // The age change listener is attached only when orientation is hidden; with orientation
        // shown, no listener is set on the seek bar here.
        if (!OrientationUtils.shouldShowOrientation()) {
            lookingForView.ageSeekBar.setOnChangeListener(lookingForView::onAgeChanged);
        }
        // Each controller pairs one SelectWidget found in the inflated layout with a string array
        // resource. Every controller on this screen gets the same trailing true.
        lookingForView.orientationController = new SelectWidgetArrayController(lookingForView.getContext(),
                (SelectWidget) lookingForView.findViewById(R.id.orientation_view), R.array.profile_info_orientation, true);
        lookingForView.childrenController = new SelectWidgetArrayController(lookingForView.getContext(),
                (SelectWidget) lookingForView.findViewById(R.id.children_view), R.array.profile_info_children, true);
        // The array resource is fixed at build time and does not depend on the loaded profile;
        // support and character below work the same way.
        lookingForView.familyController = new SelectWidgetArrayController(lookingForView.getContext(),
                (SelectWidget) lookingForView.findViewById(R.id.family_view), R.array.profile_info_family_male, true);
        lookingForView.relationsController = new SelectWidgetArrayController(lookingForView.getContext(),
                (SelectWidget) lookingForView.findViewById(R.id.relations_view), R.array.profile_info_relations, true);
        lookingForView.goalsController = new MultiValueWidgetArrayController(this,
                (MultiValueWidget) lookingForView.findViewById(R.id.goals_view), R.array.profile_info_goals, true);
        lookingForView.partnerPriorityController = new MultiValueWidgetArrayController(this,
                (MultiValueWidget) lookingForView.findViewById(R.id.partner_pri_view), R.array.profile_info_partner_pri, true);
        // Caps partner priorities at two selections.
        lookingForView.partnerPriorityController.setMaxItems(2);
        // Same condition as the age listener above: when orientation is not shown, the gender and
        // orientation widgets are hidden too.
        if (!OrientationUtils.shouldShowOrientation()) {
            lookingForView.findViewById(R.id.looking_gender_view).setVisibility(View.GONE);
            lookingForView.findViewById(R.id.orientation_view).setVisibility(View.GONE);
        }

        // The type page is built the same way, inflating into the view and then assigning its
        // widget fields by id.
        typeView = new ProfileAboutView(this);
        LayoutInflater.from(this).inflate(R.layout.edit_profile_type, typeView);
        typeView.aboutWidget = (TextInputWidget) typeView.findViewById(R.id.about_view);
        typeView.heightWidget = (TextInputWidget) typeView.findViewById(R.id.height_view);
        typeView.weightWidget = (TextInputWidget) typeView.findViewById(R.id.weight_view);
        // Collects the page's three text inputs in about, height, weight order.
        typeView.inputWidgetGroup = new InputWidgetGroup(this);
        typeView.inputWidgetGroup.widgets.add(typeView.aboutWidget);
        typeView.inputWidgetGroup.widgets.add(typeView.heightWidget);
        typeView.inputWidgetGroup.widgets.add(typeView.weightWidget);
        // Only the about field gets an edit listener, and it is bound to the type view.
        typeView.aboutWidget.setOnEditListener(new TextChangeListener(typeView));
        typeView.bodyController = new SelectWidgetArrayController(typeView.getContext(),
                (SelectWidget) typeView.findViewById(R.id.body_view), R.array.profile_info_body, true);
        typeView.eyesController = new SelectWidgetArrayController(typeView.getContext(),
                (SelectWidget) typeView.findViewById(R.id.eyes_view), R.array.profile_info_eyes, true);
        typeView.appearanceController = new SelectWidgetArrayController(typeView.getContext(),
                (SelectWidget) typeView.findViewById(R.id.appearance_view), R.array.profile_info_appearance, true);

        otherView = new ProfileInfoView(this);
        LayoutInflater.from(this).inflate(R.layout.edit_profile_other, otherView);
        // The other page uses SelectWidget controllers for single choices and MultiValueWidget
        // controllers for interests, character and life.
        otherView.activityController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.activityView), R.array.profile_info_activity, true);
        // This controller also takes a count read from an integer resource and boxed as an
        // Integer; the interests controller below does the same with its own resource.
        otherView.professionController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.professionView), R.array.profile_info_profession, true,
                Integer.valueOf(otherView.getContext().getResources()
                        .getInteger(R.integer.profile_info_profession_for_edit_count)));
        otherView.housingController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.housingView), R.array.profile_info_housing, true);
        otherView.supportController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.supportView), R.array.profile_info_support_male, true);
        otherView.financeController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.financeView), R.array.profile_info_finance, true);
        otherView.transportController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.transportView), R.array.profile_info_transport, true);
        otherView.educationController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.educationView), R.array.profile_info_education, true);
        otherView.smokingController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.smokingView), R.array.profile_info_smoking, true);
        otherView.alcoholController = new SelectWidgetArrayController(otherView.getContext(),
                (SelectWidget) otherView.findViewById(R.id.alcoholView), R.array.profile_info_alcohol, true);
        otherView.interestsController = new MultiValueWidgetArrayController(otherView.getContext(),
                (MultiValueWidget) otherView.findViewById(R.id.interestsView), R.array.profile_info_interests, true,
                Integer.valueOf(otherView.getContext().getResources()
                        .getInteger(R.integer.profile_info_interests_for_edit_count)));
        otherView.characterController = new MultiValueWidgetArrayController(otherView.getContext(),
                (MultiValueWidget) otherView.findViewById(R.id.characterView), R.array.profile_info_character_info_male,
                true);
        otherView.lifeController = new MultiValueWidgetArrayController(otherView.getContext(),
                (MultiValueWidget) otherView.findViewById(R.id.lifeView), R.array.profile_info_life, true);

        // Runs after every widget and controller field above is assigned, so each view has them
        // when it reads the profile.
        lookingForView.setProfile(profile);
        typeView.setProfile(profile);
        otherView.setProfile(profile);

        // The save button sits in the activity layout, outside the pages, and its listener gets
        // this activity.
        findViewById(R.id.edit_profile_save_button).setOnClickListener(new SaveProfileClickListener(this));

        // Selection comes last, once the adapter and all three page views exist.
        tabViewPager.setCurrentPosition(initialPage);
    }

    /**
     * Adapter over the three prebuilt views. No page is inflated here: instantiateItem adds the
     * stored view and destroyItem removes it again. The view object itself is the page key, so
     * isViewFromObject compares by identity.
     */
    public final class ProfilePagerAdapter extends PagerAdapter {
        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public final int getCount() {
            return 3;
        }

        @Nullable
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            // Positions outside 0 to 2 fall through to default, and the adapter then adds nothing
            // and returns null.
            switch (position) {
                case PAGE_TYPE:
                    view = typeView;
                    break;
                case PAGE_LOOKING:
                    view = lookingForView;
                    break;
                case PAGE_OTHER:
                    view = otherView;
                    break;
                default:
                    break;
            }

            if (view != null) {
                // Adding a view that already has a parent throws IllegalStateException.
                // destroyItem removes each page view first, so a page can be instantiated again
                // after it was destroyed.
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return view;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is detached but kept, so the same instance and whatever the user entered
            // come back when the page is instantiated again.
            container.removeView((View) object);
        }
    }
}
