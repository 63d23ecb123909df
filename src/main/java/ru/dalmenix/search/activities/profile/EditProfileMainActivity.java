/*
 * Hosts a three-page profile editor: the owner's profile goes to three page views, each of which
 * fills its own widgets, and a fixed pager adapter shows those pages. On save, each page writes
 * its widget state into the object returned by Utils.cloneSerializable(ownerProfile), and that
 * object is posted with PostProfileInfoCommand. A successful post returns RESULT_OK with the tab
 * that was open, which callers read through resultPage. A failure shows the parsed error and
 * leaves the editor open. The page views are created once in onCreate and kept in fields, so the
 * adapter reuses the same instances.
 */
package ru.dalmenix.search.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.profiles.PostProfileInfoCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.Utils;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.activities.profile.views.EditProfileLookingView;
import ru.dalmenix.search.activities.profile.views.EditProfileOtherView;
import ru.dalmenix.search.activities.profile.views.EditProfileTypeView;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TabLayoutViewPager;
import ru.dalmenix.search2.data.ProfileData;

public class EditProfileMainActivity extends MainActivity {
	/**
	 * Extra read in retrieveData to pick the tab shown first; when it is absent the first page, 0,
	 * is shown.
	 */
	public static final String INITIAL_PAGE_EXTRA = "INITIAL_PAGE_EXTRA";

	private static final String RESULT_PAGE_EXTRA = "RESULT_PAGE_EXTRA";

	/**
	 * Reads the tab that was open when the save succeeded, as stored by setResult; if the extra is
	 * missing the result is 0, the first page.
	 */
	public static int resultPage(final Intent data) {
		return data.getIntExtra(RESULT_PAGE_EXTRA, 0);
	}

	private final TransitionManager transition = ServiceLocator.getService(TransitionManager.class);
	private ProfileData ownerProfile;
	private TabLayoutViewPager tabViewPager;
	private int initialPage;
	private EditProfileLookingView looking;
	private EditProfileTypeView type;
	private EditProfileOtherView other;

	/**
	 * The order matters: ownerProfile must be loaded before setupProfileToPages, the pages must
	 * exist before their profile is set, and the initial tab is applied last, after the adapter is
	 * attached.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		retrieveData();

		setContentView(R.layout.edit_profile_activity);

		ownerProfile = ownerProfileData();
		tabViewPager = findViewById(R.id.tab_view_pager);

		initToolbar();
		initTabs();
		createPages();
		setupProfileToPages();
		initListeners();

		tabViewPager.setCurrentPosition(initialPage);
	}

	private void retrieveData() {
		final Intent intent = getIntent();
		initialPage = intent.getIntExtra(INITIAL_PAGE_EXTRA, 0);
	}

	// initialization
	private void initToolbar() {
		mainToolbar().setTitle(R.string.edit_profile_main_activity);
		mainToolbar().setMenuButtonAsBack(true);
		showMessagesToolbarAction();
	}

	private void initTabs() {
		tabViewPager.setPagesCountType(TabLayoutViewPager.CountType.ThreePages);
		tabViewPager.setPageCaption(0, R.string.edit_profile_looking);
		tabViewPager.setPageCaption(2, R.string.edit_profile_type);
		tabViewPager.setPageCaption(1, R.string.edit_profile_other);
		final PagerAdapter pagerAdapter = makePagerAdapter();
		tabViewPager.setAdapter(pagerAdapter);
	}

	private PagerAdapter makePagerAdapter() {
		return new EditPagerAdapter();
	}

	private void createPages() {
		looking = new EditProfileLookingView(this);
		type = new EditProfileTypeView(this);
		other = new EditProfileOtherView(this);
	}

	private void setupProfileToPages() {
		looking.setProfile(ownerProfile);
		type.setProfile(ownerProfile);
		other.setProfile(ownerProfile);
	}

	private void initListeners() {
		findViewById(R.id.edit_profile_save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
	}

	// work
	private void saveProfile() {
		final ProfileData newProfileData = makeUpdatedProfile();
		postProfileToServer(newProfileData);
	}

	private ProfileData makeUpdatedProfile() {
		// The pages write into the object returned by cloneSerializable, and ownerProfile itself
		// is never reassigned here; the three pages write disjoint fields of profileInfo, so each
		// keeps only its own values.
		final ProfileData profileData = Utils.cloneSerializable(ownerProfile);
		looking.updateProfile(profileData);
		type.updateProfile(profileData);
		other.updateProfile(profileData);
		return profileData;
	}

	private void postProfileToServer(final ProfileData profileData) {
		final PostProfileInfoCommand command = new PostProfileInfoCommand(profileData);
		// The callback runs when the request ends: on success the result is set before finish so
		// the caller receives it, and on failure the activity stays open so the user can edit and
		// save again.
		requestCommand(command, true, new CoreTaborClient.BaseCallback() {
			@Override
			public void onSuccess() {
				setResult();
				finish();
			}

			@Override
			public void onFailure(TaborError error) {
				// The command turns the raw error into its own form before it is shown.
				final TaborError parsedError = command.parseError(error);
				transition.openTaborError(EditProfileMainActivity.this, parsedError);
			}
		});
	}

	private void setResult() {
		final Intent result = new Intent();
		// Records the tab that was open when the save succeeded; for example, saving from the
		// second tab returns 1.
		final int currentPosition = tabViewPager.currentPosition();
		result.putExtra(RESULT_PAGE_EXTRA, currentPosition);
		setResult(RESULT_OK, result);
	}

	// inner classes
	private class EditPagerAdapter extends PagerAdapter {
		/**
		 * The adapter serves the three page views held in the activity's fields rather than
		 * building new ones, so edits on a page survive it being removed and added again; the
		 * count is fixed at three to match those fields and the ThreePages count type.
		 */
		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public boolean isViewFromObject(final View view, final Object object) {
			// The identity check works because instantiateItem returns the page view itself as its
			// key.
			return view == object;
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			FrameLayout view = null;
			// Positions 0, 1 and 2 map to looking, type and other; any other position gives null
			// and adds nothing to the container.
			switch (position) {
				case 0:
					view = looking;
					break;

				case 1:
					view = type;
					break;

				case 2:
					view = other;
					break;
			}
			if (view != null) {
				container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return view;
			}
			return null;
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object object) {
			// Only detaches the view; the page object stays in its field, and its widget state is
			// reused when the position is instantiated again.
			container.removeView((View)object);
		}
	}
}
