package app.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fenbefen.FenbefenMainFragment
import app.fenbefen.ViewModelHolder
import ru.dalmenix.search2.client.commands.sympathy.PostSympathySettingsCommand
import ru.dalmenix.search2.repositories.RestoreResultCallback

// Shared callback whose behaviour is chosen by kind
internal class SettingsCallbacks(
    private val kind: Int,
    private val target: Fragment
) : Function2<Any, Any, Unit> {
    /**
     * Kind 1 takes the sympathy age range that the search options dialog returns. The other kinds
     * served the profile deletion's rate dialog, whose own listener the deletion screen has, and a
     * dialogs screen that nothing shows, so the program makes none of them.
     */
    override fun invoke(first: Any, second: Any) {
        when (kind) {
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
