/*
 * Gives fragments a default way to open a user's profile. The method runs only when the
 * implementer is a Fragment. It loads the profile once in the view's lifecycle scope. Owners with
 * VIP status, or taps of the Mutual sympathy type, open the profile screen. Anyone else gets a
 * dialog asking for VIP.
 */
package ru.dalmenix.search2.activities.fenbefen

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.dialogs.UserProfileDialog
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.utils.ServiceLocator

interface FenbefenTabFragment {
    fun openProfile(userId: Long, type: SympathyType? = null) {
        // An implementer that is not a Fragment returns silently.
        val fragment = this as? Fragment ?: return
        val provider = ServiceLocator.getService<OwnerProfileProvider>()
        val ownerProfile = provider.ownerProfile
        // viewLifecycleOwner throws when the fragment has no view, and the launched work is
        // cancelled when the view is destroyed.
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        scope.launch {
            val data = ServiceLocator
                .getService<ProfilesRepository>()
                .getProfileFlow(userId)
                .first()

            // A null profile ends the call with nothing shown.
            if (data != null) {
                val transitionManager = ServiceLocator.getService<TransitionManager>()
                // For example, a non-VIP owner with type null gets the dialog, while the same
                // owner with Mutual opens the profile.
                val hasAccess = ownerProfile.profileInfo.vip || type == SympathyType.Mutual
                if (hasAccess) {
                    transitionManager.openProfile(fragment.requireActivity(), userId)
                } else {
                    UserProfileDialog.newInstance(data, UserProfileDialog.Type.VIP_REQUIRE_FROM_SYMPATHY)
                        .show(fragment.parentFragmentManager, null)
                }
            }
        }
    }
}
