/*
 * Decides whether the current user may add more photos, when to open the add-photos screen as
 * advice, and whether a seasonal snow effect is on. Services are resolved through ServiceDelegate.
 * Two nullable fields cache state per instance: the last advice time, also saved through
 * sharedDataService, and the snow flag, which snowShowed sets to false for good.
 * canUserAddOtherPhotos suspends on a profile load and a photo-count request, then may show a
 * toast or dialog on the given activity.
 */
package ru.dalmenix.search2.features.events_presenter

import android.app.Activity
import android.text.format.DateUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.dialogs.AddPhotoDialogFragment
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.safeShow
import account.TransitionManager
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.ProfilePhotosCountCommand
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.utils.utils.SharedDataService

class EventsPresenter {
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val authRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val client by ServiceDelegate(CoreTaborClient::class.java)
    private var isSnow: Boolean? = null
    private var photoAdviseLastTimeShowed: Long? = null

    /**
     * VIP profiles pass at once; others need at least two confirmed photos. For example, a count
     * of 1 shows AddPhotoDialog and returns false, while a count of 2 returns true.
     */
    suspend fun canUserAddOtherPhotos(activity: FragmentActivity, contentType: AddPhotoDialogFragment.Type): Boolean {
        val profileId = authRepository.curId
        val profile = profilesRepository.getProfileOrLoad(profileId)
        return if (profile.profileInfo.vip) {
            true
        } else {
            // Any exception from the count request becomes null, which shows an error toast and
            // denies adding.
            val count = try {
                client.requestSuspend(
                    this,
                    ProfilePhotosCountCommand(profileId, ProfilePhotosCountCommand.StatusType.CONFIRMED)
                ).photosCount
            } catch (e: Exception) {
                null
            }
            when {
                count == null -> {
                    Toast.makeText(activity, R.string.photo_add_checking_error, Toast.LENGTH_LONG).show()
                    false
                }
                count < 2 -> {
                    val dialog = AddPhotoDialogFragment.newInstance(contentType)
                    dialog.safeShow(activity.supportFragmentManager, "AddPhotoDialog")
                    false
                }
                else -> true
            }

        }
    }

    data class StoreAddPhotoAdvice(
        val time: Long = 0L
    )

    /**
     * @param   photosAmount - количество фото для проверки; при специальном значении -1 проверку не производим, при 3 и более совет не показываем
     */
    fun checkAddPhotoAdvice(activity: Activity, photosAmount: Int = -1, remindInterval: Long = DateUtils.WEEK_IN_MILLIS) {
        val now = Date().time
        /**
         * The in-memory time takes priority over the stored one. With nothing stored it falls back
         * to 0, so the first check always clears the interval test.
         */
        val lastShowed =
                photoAdviseLastTimeShowed ?: if (sharedDataService.hasData(StoreAddPhotoAdvice::class.java)) {
                    sharedDataService.loadData(StoreAddPhotoAdvice::class.java)?.time ?: StoreAddPhotoAdvice().time
                } else {
                    StoreAddPhotoAdvice().time
                }

        /**
         * With -1 both checks are skipped and the screen opens unconditionally. With 1 photo,
         * advice last shown 3 days ago returns early under the weekly default, while 8 days ago
         * opens the screen.
         */
        if (photosAmount != -1) {
            if (now - lastShowed <= remindInterval) return
            if (photosAmount >= 3) return
        }

        /**
         * The time is saved before navigating, so later calls within the interval return early.
         */
        sharedDataService.saveData(StoreAddPhotoAdvice::class.java, StoreAddPhotoAdvice(now))
        photoAdviseLastTimeShowed = now

        transitionManager.openAddPhotos(activity)
    }

    /**
     * Computed once and then cached. It is true strictly between midnight on Dec 15 and midnight
     * on Jan 15. For example, on Jan 10 the current year's Dec 15 is still ahead, so the start
     * moves back to the previous Dec 15 and the end becomes Jan 15, giving true.
     */
    fun hasSnow(): Boolean {
        if (isSnow == null) {
            val calendar = GregorianCalendar()
            val now = Date()
            calendar.set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 15, 0, 0, 0)
            if (now < calendar.time) {
                calendar.add(Calendar.YEAR, -1)
            }
            val startDate = calendar.time
            calendar.add(Calendar.MONTH, 1)
            val endDate = calendar.time
            isSnow = now > startDate && now < endDate
        }
        return isSnow!!
    }

    /**
     * Because the cache is now non-null, hasSnow returns false without recomputing.
     */
    fun snowShowed() {
        isSnow = false
    }
}
