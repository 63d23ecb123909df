package app.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.deleteprofile.RateAppDialogFragment
import app.links.setRequestKeyAndShow
import app.fenbefen.FenbefenMainFragment
import app.fenbefen.ViewModelHolder
import ru.dalmenix.search2.client.commands.sympathy.PostSympathySettingsCommand
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.repositories.RestoreResultCallback

// Shared callback whose behaviour is chosen by kind
internal class SettingsCallbacks(
    private val kind: Int,
    private val target: Fragment
) : Function2<Any, Any, Unit> {
    /**
     * kind decides which fragment type target must be and how first and second are cast. A
     * mismatch throws ClassCastException. Kind 0 takes the profile deletion's rate result, kind 1
     * the sympathy age range that the search options dialog returns; no other kind is made.
     */
    override fun invoke(first: Any, second: Any) {
        when (kind) {
            0 -> {
                val fragment = target as DeleteProfileFragment
                val bundle = second as Bundle
                // A missing rate counts as 5. Only 5 without cancellation offers the rate dialog,
                // and any other result deletes the profile with reason FOUND.
                val rate = bundle.getInt("extra.EXTRA_RATE", 5)
                if (rate == 5 && !bundle.getBoolean("extra.CANCELLED", false)) {
                    // If the fragment is detached, neither the dialog nor deletion happens.
                    if (fragment.isAdded) {
                        val dialog = RateAppDialogFragment()
                        val manager = fragment.parentFragmentManager
                        dialog.setRequestKeyAndShow(
                            key = "RATE_APP_GOOGLE_PLAY_REQUEST_KEY",
                            manager = manager
                        )
                    }
                } else {
                    fragment.viewModel.deleteProfile(DeleteProfileReason.FOUND.id, null)
                }
                return
            }

            1 -> {
                val fragment = target as FenbefenMainFragment
                val bundle = second as Bundle
                val fromAge = bundle.getInt("extra.MIN_AGE", 0)
                val toAge = bundle.getInt("extra.MAX_AGE", 0)
                val vm = fragment.viewModel
                val settings = vm.state.value.ageSettings
                // Posts only when no settings are loaded or the range changed, so an unchanged
                // range sends no request. Missing ages read as 0.
                if (settings == null || settings.fromAge != fromAge || settings.toAge != toAge) {
                    val repository = vm.fenbefenRepo
                    val callback = ViewModelHolder(vm)
                    val command = PostSympathySettingsCommand(fromAge, toAge)
                    repository.client.request(repository, command, RestoreResultCallback(callback))
                }
                return
            }

            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
