/*
 * Builds the main settings menu: child settings screens are registered under string tags, then the
 * adapter is filled with section titles and items whose clicks open those tags or call the
 * transition manager. Two parts are finished later by server commands. The email item's label is
 * set once the user's email is fetched. A connected-services section is inserted before the
 * delete-profile title, at once for VIP profiles or, for others, after the invisible-mode state
 * comes back. Every tag passed to open() must equal a tag given to registerFragment.
 */
package ru.dalmenix.search.activities.settings

import android.widget.Toast
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.services.GetInvisibleStateCommand
import ru.dalmenix.search2.client.commands.settings.GetUserEmailCommand
import ru.dalmenix.search.R
import ru.dalmenix.search.activities.settings.email_changing.EmailChangeFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.activities.settings.DeleteProfileFragment
import app.profile.dialog.AuthActivitiesFragment
import ru.dalmenix.search2.activities.settings.password.PasswordRecoveryFragment
import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import ru.dalmenix.search2.activities.settings.services.invisible.InvisibleSettingsFragment
import ru.dalmenix.search2.activities.settings.services.man.MessagesSettingsFragment
import ru.dalmenix.search2.activities.settings.services.sympathy.SympathySettingsFragment
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender

class SettingsMainMenuFragment : SettingsMenuFragment() {

    /**
     * Created on first use, which is a tap on the theme item or the VIP item.
     */
    private val mTransition by lazy { TransitionManager() }

    /**
     * Each tag here is what a menu item hands to open(). The Sympathy, MessagesSettings and
     * InvisibleSettings screens are always registered, though their items only appear once the
     * services section is built.
     */
    override fun onRegisterFragments() {
        registerFragment(SettingsUserNameFragment(), "UserName")
        registerFragment(SettingsCityFragment(), "City")
        registerFragment(SettingsBirthDateFragment(), "BirthDate")
        registerFragment(SettingsNotificationsMenuFragment(), "NotificationsMenu")
        registerFragment(SettingsEmailNotificationsFragment(), "EmailNotifications")
        registerFragment(SettingsUserPasswordFragment(), "UserPassword")
        registerFragment(EmailChangeFragment(), "EmailChange")
        registerFragment(DeleteProfileFragment(), "DeleteProfile")

        registerFragment(SympathySettingsFragment(), "Sympathy")
        registerFragment(MessagesSettingsFragment(), "MessagesSettings")
        registerFragment(InvisibleSettingsFragment(), "InvisibleSettings")

        registerFragment(AuthActivitiesFragment(), "AuthActivities")
        registerFragment(ChangePhoneFragment(), "ChangePhone")
        registerFragment(PasswordRecoveryFragment(), "PasswordRecovery")
    }

    /**
     * In every section the second boolean given to addMenu is true on items that follow another
     * item in the same section. The third is true only on the section's last item. Keep this
     * pattern when adding or moving items.
     */
    override fun onSetupMenuAdapter(settingsMainMenuAdapter: SettingsMainMenuAdapter) {
        val profile = ownerProfileData().profileInfo
        val hasGeo = profile.mayChangeBirthDate
        settingsMainMenuAdapter.addTitle(R.string.settings_main_menu_appearance)
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_theme, withBottomShadow = true, isNew = true) { mTransition.openSettingsTheme(this) }
        settingsMainMenuAdapter.addTitle(R.string.settings_main_menu_personal_data)
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_change_username) { open("UserName") }
        // When hasGeo is false the birth-date item is left out, so city becomes the last item of
        // its section and takes the third flag.
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_change_city, true, !hasGeo) { open("City") }
        if(hasGeo) settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_change_birth_date, true, true) { open("BirthDate") }
        settingsMainMenuAdapter.addTitle(R.string.settings_main_menu_security)
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_change_password) { open("UserPassword") }
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_change_phone, true) { open("ChangePhone") }
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_password_recovery, true) { open("PasswordRecovery") }
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_auth_activities, true, true) { open("AuthActivities") }
        settingsMainMenuAdapter.addTitle(R.string.settings_main_menu_email)
        // The returned record is kept so that its label can be changed after the email request
        // answers.
        val emailChangeRec = settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_change_email, false, true) { open("EmailChange") }
        settingsMainMenuAdapter.addTitle(R.string.settings_main_menu_notification)
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_setup_notification) { open("NotificationsMenu") }
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_notification_by_email, true, true) { open("EmailNotifications") }
        settingsMainMenuAdapter.addTitle(R.string.settings_main_menu_delete_profile)
        settingsMainMenuAdapter.addMenu(R.string.settings_main_menu_with_possibility_of_restoration, false, true) { open("DeleteProfile") }
        getEmailChangeText(emailChangeRec)

        // Runs last because it finds its insert point by searching for the delete-profile title,
        // which must already be in the list.
        showServicesMenu(settingsMainMenuAdapter, profile)
    }

    private fun getEmailChangeText(ri: SettingsMainMenuAdapter.RecordInterface) {
        val command = GetUserEmailCommand()
        requestCommand(command, true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                // An empty email gives the confirm-email label; any other value gives the
                // change-email label.
                ri.setText(if (command.email.isNotEmpty()) R.string.settings_main_menu_change_email else R.string.settings_main_menu_confirm_email)
            }

            override fun onFailure(error: TaborError) {
                // On failure the item keeps the change-email label it was created with.
                Toast.makeText(requireContext(), error.getFirstErrorText(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showServicesMenu(adapter: SettingsMainMenuAdapter, profileInfo: ProfileData.ProfileInfo) {
        // The sympathy item is offered only to female profiles. invisible starts false and is
        // filled in only on the non-VIP path.
        val show = ServicesToShow(vip = profileInfo.vip, sympathyUnlim = profileInfo.gender == Gender.Female)
        if (show.vip) {
            //вип - то показываем меню сервисов, но пункт не ибизибл
            showServices(show, adapter)
        } else {
            //не вип - делаем запрос на проверку
            getInvisibleState(show, adapter)
        }
    }

    private fun getInvisibleState(servicesToShow: ServicesToShow, adapter: SettingsMainMenuAdapter) {
        val command = GetInvisibleStateCommand()
        requestCommand(command, true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                servicesToShow.invisible = command.isActive
                showServices(servicesToShow, adapter)
            }

            // On failure only the toast appears, and the services section is never inserted.
            override fun onFailure(error: TaborError) {
                Toast.makeText(requireContext(), error.getFirstErrorText(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showServices(servicesToShow: ServicesToShow, adapter: SettingsMainMenuAdapter) {
        // For VIP users invisible is never fetched, so the invisible item appears only for a
        // non-VIP profile whose invisible mode is active.
        val showInvisible = servicesToShow.invisible && !servicesToShow.vip
        //ищем позицию
        var position = adapter.recordList.indexOfFirst { it.resId == R.string.settings_main_menu_delete_profile }
        // Post-increment gives each row the next index, starting at the delete-profile title's
        // index. For example, with that title at 14, the services title goes to 14, VIP to 15,
        // sympathy to 16, messages to 17 and invisible to 18.
        adapter.addTitle(R.string.settings_main_menu_connected_services, position++)
        //вип
        if (servicesToShow.vip) adapter.addMenu(R.string.settings_main_menu_service_vip, iconResId = R.drawable.service_help_icon_vip,
                position = position++) { mTransition.openVipSettings(requireActivity()) }
        //сим
        if (servicesToShow.sympathyUnlim) adapter.addMenu(R.string.settings_main_menu_service_sympathy, servicesToShow.vip, position = position++) { open("Sympathy") }
        //месаджи
        adapter.addMenu(R.string.settings_main_menu_service_messages_settings, servicesToShow.vip || servicesToShow.sympathyUnlim, !showInvisible, position = position++) { open("MessagesSettings") }
        //инвиз
        if (showInvisible) adapter.addMenu(R.string.settings_main_menu_service_invisible, true, true, position = position) { open("InvisibleSettings") }
    }

    /**
     * vip and sympathyUnlim are fixed at creation; invisible is a var so the invisible-state
     * callback can set it before showServices reads it.
     */
    private class ServicesToShow constructor(val vip: Boolean = false, val sympathyUnlim: Boolean = false, var invisible: Boolean = false)

}
