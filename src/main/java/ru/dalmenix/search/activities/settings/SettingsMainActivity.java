/*
 * Hosts the settings screens in one frame. It installs a top menu fragment, optionally passing the
 * tag of a screen to open directly, and turns the toolbar menu button into a back button whenever
 * the back stack is non-empty. Touch events are routed down through nested menu fragments to the
 * innermost settings fragment so that fragment can hide the keyboard. The information action is
 * forwarded to the menu's current screen when that screen supports it. The tag constants name
 * screens that callers can ask to open.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.settings.SettingsListFragment;
import app.settings.SettingsMainMenuFragment;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search2.activities.settings.InformationExecutor;

public class SettingsMainActivity extends MainActivity {
    /**
     * Intent extra holding one of the tag constants below; it is copied into the menu fragment's
     * arguments, which opens the matching screen at start.
     */
    public static final String OPEN_FRAGMENT_TAG_ARG = "OPEN_FRAGMENT_TAG_ARG";
    public static final String AUTH_ACTIVITIES_TAG = "AuthActivities";
    public static final String PASSWORD_RECOVERY_TAG = "PasswordRecovery";
    public static final String BIRTH_DATE_TAG = "BirthDate";
    public static final String CITY_TAG = "City";
    public static final String USER_NAME_TAG = "UserName";
    public static final String USER_PASSWORD_TAG = "UserPassword";
    public static final String EMAIL_CHANGE_TAG = "EmailChange";
    public static final String MENU_TAG = "Menu";
    public static final String MESSAGES_SETTINGS_TAG = "MessagesSettings";
    public static final String INVISIBLE_SETTINGS_TAG = "InvisibleSettings";
    public static final String CHANGE_PHONE_TAG = "ChangePhone";
    public static final String DELETE_PROFILE_TAG = "DeleteProfile";
    public static final String NOTIFICATIONS_MENU_TAG = "NotificationsMenu";
    public static final String EMAIL_NOTIFICATIONS_TAG = "EmailNotifications";
    public static final String SYMPATHY_TAG = "Sympathy";

    private SettingsMainMenuFragment menuFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        setupToolbar();

        // Only a fresh start adds the menu fragment. After recreation the fragment manager has
        // already restored it, so it is looked up by MENU_TAG instead of being added twice, and
        // the lookup may return null.
        if (savedInstanceState == null) {
            menuFragment = new SettingsMainMenuFragment();
            if (getIntent().hasExtra(OPEN_FRAGMENT_TAG_ARG)) {
                final Bundle settingsFragmentArgs = new Bundle();
                settingsFragmentArgs.putString(OPEN_FRAGMENT_TAG_ARG, getIntent().getStringExtra(OPEN_FRAGMENT_TAG_ARG));
                menuFragment.setArguments(settingsFragmentArgs);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, menuFragment, MENU_TAG).commit();
        } else {
            menuFragment = (SettingsMainMenuFragment) getSupportFragmentManager().findFragmentByTag(MENU_TAG);
        }

        // For example, opening one screen pushes one entry, giving a count of 1, so the button
        // acts as back; popping it returns the count to 0 and restores the menu button.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                mainToolbar().setMenuButtonAsBack(false);
            } else {
                mainToolbar().setMenuButtonAsBack(true);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a menu fragment, events go straight to the default handling.
        if (menuFragment == null) {
            return super.dispatchTouchEvent(ev);
        }

        SettingsListFragment fragment = menuFragment;

        // Walk down nested menu fragments to the innermost active settings fragment
        while (true) {
            // The walk stops at the first SettingsFragment, or when the current fragment is
            // missing or of any other type. The nested fragment's result is ignored, and the event
            // always continues to super below.
            Fragment active = fragment.currentFragment;
            if (active != null) {
                if (active instanceof SettingsFragment) {
                    ((SettingsFragment) active).dispatchTouchEvent(ev);
                } else if (active instanceof SettingsListFragment) {
                    fragment = (SettingsListFragment) active;
                    continue;
                }
            }

            break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void setupToolbar() {
        mainToolbar().setTitle(R.string.settings_toolbar_title);
    }

    @Override
    public void showInformationToolbarAction() {
        super.showInformationToolbarAction();
        // Here the information and messages actions exclude each other: showing one hides the
        // other.
        hideMessagesToolbarAction();
    }

    @Override
    public void showMessagesToolbarAction() {
        super.showMessagesToolbarAction();
        hideInformationToolbarAction();
    }

    @Override
    protected void onInformationExecute() {
        super.onInformationExecute();

        // Only the menu's direct current fragment is checked, not the fragments nested below it as
        // in dispatchTouchEvent.
        if (menuFragment != null && menuFragment.currentFragment != null && menuFragment.currentFragment instanceof InformationExecutor) {
            ((InformationExecutor) menuFragment.currentFragment).showInformation();
        }
    }
}
