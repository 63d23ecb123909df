/*
 * Builds the main settings screen as a list of section titles and tappable rows. Each row opens a
 * sub-screen by a registered tag, starts an activity, or calls the TransitionManager taken from
 * ServiceLocator. loadItems registers the sub-screen fragments under string tags, and the click
 * handlers in configureAdapter later pass those same tags to replaceByTag. Once the list is built,
 * the fragment collects the view model's updates. On each update it swaps the e-mail row's title,
 * shows or hides rows found by their title resource, and then asks the adapter to refresh.
 */
package app.settings

import account.TransitionManager
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.clouds.subscribe.CloudsTopSubscribeSettingsFragment
import app.profile.dialog.AuthActivitiesFragment
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.activities.settings.SettingsBirthDateFragment as BirthDateFragment
import ru.dalmenix.search.activities.settings.SettingsCityFragment
import ru.dalmenix.search.activities.settings.SettingsEmailNotificationsFragment as EmailNotificationsFragment
import ru.dalmenix.search.activities.settings.SettingsUserNameFragment as SettingsUsernameFragment
import ru.dalmenix.search.activities.settings.SettingsUserPasswordFragment as PasswordSettingsFragment
import ru.dalmenix.search2.activities.exit.ExitActivity
import ru.dalmenix.search2.activities.settings.HideProfileSettingsFragment
import ru.dalmenix.search2.activities.settings.SettingsDataStorageFragment as SettingsComposeFragment
import ru.dalmenix.search2.activities.settings.SettingsGenderFragment
import ru.dalmenix.search2.activities.settings.SettingsThemeActivity
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import ru.dalmenix.search2.activities.settings.services.invisible.InvisibleSettingsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import settings.MessagesSettingsFragment
import mint.dating.R
import ru.dalmenix.search.activities.settings.email_changing.EmailChangeFragment
import sympathy.settings.SympathySettingsFragment

class SettingsMainMenuFragment : SettingsListFragment() {

    /**
     * Scoped to this fragment, so the same view model and its updates flow outlive configuration
     * changes of the fragment.
     */
    private val viewModel: SettingsMainMenuViewModel by viewModels()
    /**
     * Resolved lazily, on the first tap of a row that uses it: the VIP, top and hide-profile rows.
     */
    private val transitionManager by lazy { ServiceLocator.getService(TransitionManager::class.java) }

    override fun onResume() {
        super.onResume()
        // Launched in the view model's scope rather than the fragment's, so a refresh started here
        // is not cancelled when the fragment pauses or its view goes away. Every return to the
        // screen starts another refresh.
        viewModel.viewModelScope.launch { viewModel.update() }
    }

    /**
     * Each tag here matches a replaceByTag call in configureAdapter, and all fifteen tags used
     * there are registered. A tag renamed on only one side no longer matches the other.
     */
    override fun loadItems() {
        registerFragment(SettingsUsernameFragment(), "UserName")
        registerFragment(SettingsCityFragment(), "City")
        registerFragment(SettingsComposeFragment(), "DataStorage")
        registerFragment(BirthDateFragment(), "BirthDate")
        registerFragment(SettingsGenderFragment(), "Gender")
        registerFragment(NotificationSettingsFragment(), "NotificationsMenu")
        registerFragment(EmailNotificationsFragment(), "EmailNotifications")
        registerFragment(PasswordSettingsFragment(), "UserPassword")
        registerFragment(EmailChangeFragment(), "EmailChange")
        registerFragment(DeleteProfileFragment(), "DeleteProfile")
        registerFragment(SympathySettingsFragment(), "Sympathy")
        registerFragment(MessagesSettingsFragment(), "MessagesSettings")
        registerFragment(InvisibleSettingsFragment(), "InvisibleSettings")
        registerFragment(AuthActivitiesFragment(), "AuthActivities")
        registerFragment(ChangePhoneFragment(), "ChangePhone")
    }

    /**
     * Builds the whole list once, with section titles from createTitle and rows from create. Rows
     * that stay in this fragment flow use replaceByTag. The theme and exit rows start their own
     * activities, and the VIP, top and hide-profile rows go through the transition manager. The
     * top row's fragment gets ARG_SHOW_CONNECTED_MESSAGE set to false in its arguments.
     */
    override fun configureAdapter(adapter: SettingsMenuAdapter) {
        adapter.items = listOf(
                /** Theme **/
                SettingsMenuAdapter.createTitle(R.string.settings_main_menu_appearance),
                SettingsMenuAdapter.create(R.string.settings_main_menu_theme) { startActivity(Intent(requireContext(), SettingsThemeActivity::class.java)) },

                /** Personal data **/
                SettingsMenuAdapter.createTitle(R.string.settings_main_menu_personal_data),
                SettingsMenuAdapter.create(R.string.settings_main_menu_change_birth_date) { fragmentManager.replaceByTag("BirthDate") },
                SettingsMenuAdapter.create(R.string.settings_change_gender_title) { fragmentManager.replaceByTag("Gender") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_change_username) { fragmentManager.replaceByTag("UserName") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_change_city) { fragmentManager.replaceByTag("City") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_data_sorage) { fragmentManager.replaceByTag("DataStorage") },

                /** Security **/
                SettingsMenuAdapter.createTitle(R.string.settings_main_menu_security),
                SettingsMenuAdapter.create(R.string.settings_main_menu_change_password) { fragmentManager.replaceByTag("UserPassword") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_change_phone) { fragmentManager.replaceByTag("ChangePhone") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_auth_activities) { fragmentManager.replaceByTag("AuthActivities") },

                /** E-Mail **/
                SettingsMenuAdapter.createTitle(R.string.settings_main_menu_email),
                SettingsMenuAdapter.create(R.string.settings_main_menu_change_email) { fragmentManager.replaceByTag("EmailChange") },

                /** Notification **/
                SettingsMenuAdapter.createTitle(R.string.settings_main_menu_notification),
                SettingsMenuAdapter.create(R.string.settings_main_menu_setup_notification) { fragmentManager.replaceByTag("NotificationsMenu") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_notification_by_email) { fragmentManager.replaceByTag("EmailNotifications") },

                /** Services **/
                SettingsMenuAdapter.createTitle(R.string.settings_main_menu_connected_services),
                SettingsMenuAdapter.create(R.string.settings_main_menu_service_vip, R.drawable.ic_vip) { transitionManager.openVipSettings(requireActivity(), false) },
                SettingsMenuAdapter.create(R.string.settings_main_menu_service_top, R.drawable.icn_40_profile_raising) { transitionManager.openFragment(requireActivity(), CloudsTopSubscribeSettingsFragment().apply { arguments = bundleOf("ARG_SHOW_CONNECTED_MESSAGE" to false) }) },
                SettingsMenuAdapter.create(R.string.settings_main_menu_service_sympathy) { fragmentManager.replaceByTag("Sympathy") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_service_messages_settings) { fragmentManager.replaceByTag("MessagesSettings") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_service_invisible) { fragmentManager.replaceByTag("InvisibleSettings") },
                SettingsMenuAdapter.create(R.string.settings_main_menu_service_hide_profile) { transitionManager.openFragment(requireActivity(), HideProfileSettingsFragment()) },

                /** Delete profile **/
                SettingsMenuAdapter.createTitle(R.string.settings_main_menu_delete_profile),
                SettingsMenuAdapter.create(R.string.settings_main_menu_with_possibility_of_restoration) { fragmentManager.replaceByTag("DeleteProfile") },

                /** Exit **/
                SettingsMenuAdapter.createTitle(R.string.nav_exit),
                SettingsMenuAdapter.create(R.string.nav_exit) { startActivity(Intent(requireContext(), ExitActivity::class.java)) }
        )

        // Refreshes once with the rows as just built, so the list shows before the first update
        // arrives. The same call closes each update pass below, after its flags are changed.
        adapter.updateVisibleItems()
        // Tied to the view's lifecycle: collection pauses while the view is below STARTED and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops an unfinished pass when a newer update arrives. Rows are found
            // by their current title resource, and the safe call skips any title missing from the
            // list.
            viewModel.updates.collectLatest {
                // The e-mail item switches between "change" and "confirm", so look it up by either title
                adapter.items.firstOrNull { it.resId in arrayOf(R.string.settings_main_menu_change_email, R.string.settings_main_menu_confirm_email) }?.resId = when (it.emailChangeType) {
                    // A null change type shows the confirm title, the same as Confirm.
                    null -> R.string.settings_main_menu_confirm_email
                    SettingsMainMenuViewModel.EmailChangeType.Change -> R.string.settings_main_menu_change_email
                    SettingsMainMenuViewModel.EmailChangeType.Confirm -> R.string.settings_main_menu_confirm_email
                }
                adapter.items.firstOrNull { it.resId == R.string.settings_main_menu_change_birth_date }?.isVisible = it.birthDate
                adapter.items.firstOrNull { it.resId == R.string.settings_change_gender_title }?.isVisible = it.gender
                // The services header is visible when at least one of vip, sympathy, invisible or
                // top is set. For example, vip false and top true shows the header and the top row
                // but hides the VIP row. The messages-settings row is not toggled here.
                adapter.items.firstOrNull { it.resId == R.string.settings_main_menu_connected_services }?.isVisible = it.vip || it.sympathy || it.invisible || it.top
                adapter.items.firstOrNull { it.resId == R.string.settings_main_menu_service_vip }?.isVisible = it.vip
                adapter.items.firstOrNull { it.resId == R.string.settings_main_menu_service_sympathy }?.isVisible = it.sympathy
                adapter.items.firstOrNull { it.resId == R.string.settings_main_menu_service_invisible }?.isVisible = it.invisible
                adapter.items.firstOrNull { it.resId == R.string.settings_main_menu_service_top }?.isVisible = it.top
                adapter.items.firstOrNull { it.resId == R.string.settings_main_menu_service_hide_profile }?.isVisible = it.hideProfile
                // Called after all the flags above are set, so one refresh reflects the whole
                // update.
                adapter.updateVisibleItems()
            }
        }
    }

}
