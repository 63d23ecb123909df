/*
 * Reacts to the answer result, doing nothing for a null result or while the user's own profile is
 * not loaded. A true result shows a toast naming the partner and then opens the user's own profile
 * info; false goes back instead.
 */
package app.ui.profile3

import android.widget.Toast
import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.structures.enums.Gender

class OfferedToastObserver(
    private val fragment: HeartOfferedFragment
) : Observer<Boolean?> {

    override fun onChanged(accepted: Boolean?) {
        val myProfile = fragment.viewModel.myProfileLiveData.value

        if (accepted == null || myProfile == null) return

        val name = fragment.viewModel.partnerName
        // For example, an accepted female user sees the he-took-your-heart text; any other gender
        // gets the she-took text.
        if (accepted)
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(
                    if (myProfile.profileInfo.gender == Gender.Female)
                        R.string.heart_offer_he_took_your_heart
                    else
                        R.string.heart_offer_she_took_your_heart,
                    name
                ),
                Toast.LENGTH_SHORT
            ).show()
        else {
            fragment.activity?.onBackPressed()
            // Returns so the own profile info does not open after going back.
            return
        }
        fragment.transition.openProfileInfo(fragment.requireActivity(), myProfile.id, false)
    }
}
