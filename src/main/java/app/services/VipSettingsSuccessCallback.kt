/*
 * Fills the VIP settings screen once the settings request succeeds. It copies the server's end
 * date, feature switches and message-filter choices into the binding, and falls back to the search
 * age bounds when no age range is stored. It then starts a coroutine that reruns each time the
 * fragment is resumed. If the billing repository reports an active, confirmed subscription, the
 * coroutine follows the subscription flow and updates the end date, auto-renewal and period texts.
 * Otherwise it requests the Google VIP subscriptions and shows a notice when buying is not allowed
 * for this user.
 */
package app.services

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.flavor.AppFlavor
import app.links.formatPeriod
import app.links.requestSuspend
import app.webrtc.ErrorCallback
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mint.dating.R
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search2.client.commands.GetGoogleVipSubscriptionsCommand
import ru.dalmenix.search2.client.commands.services.GetVipSettingsCommand
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.enums.AgeGroup

class VipSettingsSuccessCallback constructor(val fragment: VipSettingsFragment, val command: GetVipSettingsCommand) : ErrorCallback(fragment) {
    override fun onSuccess() {
        val settingsData = command.vipSettingsData
        // The pattern gives the day, a short month name, a four-digit year and 24-hour time.
        val fmt = DateTimeFormat.forPattern("d MMM yyyy HH:mm")
        val period = settingsData.endDate.toString(fmt)
        fragment.binding.subscriptionInfo.endDateText.text = fragment.getString(R.string.vip_settings_to, period)
        fragment.binding.messagesFilterCheckBox.checked = settingsData.messagesFilter
        fragment.binding.goUpCheckBox.checked = settingsData.goUp
        fragment.binding.sympathyUnlimCheckBox.checked = settingsData.sympathyUnlim
        fragment.binding.invisibleCheckBox.checked = settingsData.invisible
        fragment.binding.stopSearchCheckBox.checked = settingsData.stopSearch
        // The filter details are shown only when the messages-filter checkbox just set above is
        // checked.
        fragment.binding.messagesFilterContainer.visibility = if (fragment.binding.messagesFilterCheckBox.checked) View.VISIBLE else View.GONE
        // The gender enum's ordinal is used as the selected id, so the group's ids must follow the
        // enum order.
        fragment.binding.messagesFilterGenderGroup.selectedId = settingsData.messagesFilterGender.ordinal
        fragment.binding.messagesFilterCountryGroup.selectedId = CountryMap.instance().idByCountry(settingsData.messagesFilterCountry)
        // Photos required maps to id 0, and not required maps to id 1.
        fragment.binding.messagesFilterPhotosGroup.selectedId = if (settingsData.messagesFilterPhotos) 0 else 1

        if (settingsData.messagesFilterFromAge == 0 && settingsData.messagesFilterToAge == 0) {
            fragment.binding.ageRangeSeekBar.apply { // если настроек нет
                stopThumb.setValue(AgeGroup.getMaxSearch())
                startThumb.setValue(AgeGroup.getMinSearch())
                invalidate()
            }
        } else {
            fragment.binding.ageRangeSeekBar.apply { // установить актуальные настройки, полученные с сервера
                stopThumb.setValue(settingsData.messagesFilterToAge)
                startThumb.setValue(settingsData.messagesFilterFromAge)
                invalidate()
            }
        }

        // The block runs in the view lifecycle scope but restarts on each resume of the fragment's
        // own lifecycle, and it is cancelled on pause. Exceptions go to the fragment's
        // exceptionHandler.
        fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.exceptionHandler) {
            fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val state = fragment.cloudsBillingRepository.getSubscriptionState()
                if (state.info.active && state.info.confirmed) {
                    // collectLatest drops the handling of an older value when a newer one arrives.
                    // Each value may overwrite the end date set from the server settings above.
                    fragment.cloudsBillingRepository.subscriptionFlow().collectLatest { s ->
                        val info = s.info
                        fragment.binding.subscriptionInfo.autoUpdateText.visibility = if (info.autoUpdateEnabled != null) View.VISIBLE else View.GONE
                        fragment.binding.subscriptionLayout.visibility = View.VISIBLE
                        fragment.binding.subscriptionInfo.periodText.visibility = if (info.subscriptionPeriod != null) View.VISIBLE else View.GONE
                        info.endDate?.let {
                            val fmt = DateTimeFormat.forPattern("d MMM yyyy HH:mm")
                            fragment.binding.subscriptionInfo.endDateText.text = fragment.getString(R.string.vip_settings_to, it.toString(fmt))
                        }
                        // Only an explicit true shows the enabled text; both false and null show
                        // the disabled text.
                        fragment.binding.subscriptionInfo.autoUpdateText.text = if (info.autoUpdateEnabled == true) {
                            fragment.getString(R.string.vip_settings_autoupdate_enabled)
                        } else {
                            fragment.getString(R.string.vip_settings_autoupdate_disabled)
                        }

                        info.subscriptionPeriod?.let {
                            val periodStr = it.formatPeriod(fragment.requireContext())
                            fragment.binding.subscriptionInfo.periodText.text = fragment.getString(R.string.vip_settings_subscription_period, periodStr)
                        }
                    }
                } else {
                    val command = GetGoogleVipSubscriptionsCommand()
                    // Suspends until the subscriptions command completes, and then reads mayBuy
                    // from it.
                    fragment.coreTaborClient.requestSuspend(fragment, command)
                    // Throws if AppFlavor has not been registered at startup.
                    val flavor = AppFlavor.instance
                        ?: throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
                    with(flavor.isVipBillingEnabled()) {
                        // Elvis binds tighter than ==, so an absent subscription user id compares
                        // the current user with itself. With billing enabled and no id, the result
                        // is true. With id 42, user 42 gives true and user 7 gives false. With
                        // billing disabled, the result is always false.
                        val isVipUserOwner = this && fragment.authorizationRepository.getCurrentUserId() ==
                            (AppFlavor.instance
                                ?: throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения"))
                                .vipSubscriptionUserId()?.toLong() ?: fragment.authorizationRepository.getCurrentUserId()
                        // The notice is only ever made visible here; nothing in this block hides
                        // it again on a later resume.
                        if (!command.mayBuy || !isVipUserOwner) {
                            fragment.binding.subscriptionNotice.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
