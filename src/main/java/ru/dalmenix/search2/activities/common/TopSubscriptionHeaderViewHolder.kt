/*
 * A RecyclerView header that shows the user's own profile card as a promo sample above a localized
 * line with their rate and city. The rate line is filled first from the profile data already held.
 * It is then replaced once, inside a coroutine, by the search position fetched from
 * ProfilesRepository. On each bind the Compose card is drawn from a copy of the profile that is
 * marked offline, non-VIP and promo.
 */
package ru.dalmenix.search2.activities.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Job

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.TopSubscriptionHeaderViewHolderBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.profiles.ProfileItemSheet
import ru.dalmenix.search2.core_ui.components.profiles.layouts.ProfileItemLayoutPromo
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.repositories.ProfilesRepository

class TopSubscriptionHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.top_subscription_header_view_holder, parent, false)) {

    private val binding = TopSubscriptionHeaderViewHolderBinding.bind(itemView)
    /**
     * Once set, this is never cleared, so at most one network fetch starts during this holder's
     * lifetime, and later binds do not start another.
     */
    private var job: Job? = null

    private val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    /**
     * Any gender other than Female uses the male string. The string is formatted with the rate
     * first and the city second.
     */
    private fun setRate(profileData: ProfileData, rate: Int) {
        binding.rateTextView.text = itemView.context.getString(
            when (profileData.profileInfo.gender) {
                Gender.Female -> R.string.clouds_top_subscribe_rate_female
                else -> R.string.clouds_top_subscribe_rate_male
            },
            rate,
            profileData.profileInfo.city
        )
    }

    fun setProfileData(scope: LifecycleCoroutineScope, profileData: ProfileData) {
        setRate(profileData, profileData.profileInfo.rate)
        if (job == null) {
            job = scope.launchWhenResumed {
                // If getProfileSearchPosition or toInt throws, the error is logged and the block
                // returns, so the rate taken from the profile data stays on screen.
                val newRate = try {
                    val rateFromNetwork = profilesRepository.getProfileSearchPosition()
                    rateFromNetwork.toInt()
                }
                catch (exception: Exception) {
                    exception.printStackTrace()
                    return@launchWhenResumed
                }
                // This line runs only when the fetch and the conversion both succeed.
                setRate(profileData, newRate)
            }
        }

        binding.userProfileView.setContent {
            MainTheme {
                // Keyed on profileData, so the copy is rebuilt only when a different profile is
                // bound, not on every recomposition.
                val faker = remember(profileData) {
                    ProfileVO().makeByProfileData(profileData).copy(
                        onlineStatus = OnlineStatus.Offline,
                        isVip = false,
                        isPromo = true
                    )
                }
                // The same modified copy feeds both the sheet and the promo layout, so they show
                // identical flags.
                ProfileItemSheet(faker) {
                    ProfileItemLayoutPromo(vo = faker)
                }
            }
        }
    }
}
