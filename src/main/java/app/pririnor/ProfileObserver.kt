/*
 * Fills the fragment's profile widget with the observed recipient. It makes the widget visible,
 * loads the avatar, and sets age, name with gender, online status, country and city. A null value
 * changes nothing, so a widget that is already shown keeps its previous profile.
 */
package app.pririnor

import android.view.View
import androidx.lifecycle.Observer
import app.imagetargets.ProfileItemTarget
import ru.dalmenix.search2.data.ProfileData

internal class ProfileObserver(
    private val fragment: GiveGiftFragment
) : Observer<ProfileData?> {

    override fun onChanged(value: ProfileData?) {
        if (value != null) {
            val binding = fragment.binding
            binding.profileItemWidget.visibility = View.VISIBLE

            val profile = value.profileInfo
            with(binding.profileItemWidget) {
                ProfileItemTarget(this).loadUrl(profile.avatar.url())
                reset()
                setAge(profile.age)
                setNameAndGender(profile.name, profile.gender)
                setOnlineStatus(profile.onlineStatus)
                setCountry(profile.country)
                setCity(profile.city)
            }
        }
    }
}
