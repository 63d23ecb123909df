package app.gifts3

import features.friends.FriendsContract
import mint.dating.R
import ru.dalmenix.search2.client.commands.services.PutSympathyUnlimSettingsCommand
import ru.dalmenix.search2.repositories.ActivationCallback
import sympathy.settings.SympathySettingsFragment
import sympathy.settings.SympathyViewModelHolder
import y.i2_2
import y.w1_2

class ButtonStateCallback(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // The button's enabled state mirrors the incoming Boolean directly.
            0 -> with(target as UserGiftsFragment) { binding.button.isEnabled = (it as Boolean)
            Unit }
            1 -> (target as FriendsContract.FriendsState).handleAction(it as Long, FriendsContract.FriendAction.RemoveFriend)
            2 -> { val checked = it as Boolean
            with(target as SympathySettingsFragment) {
            // While a previous change is still being saved the switch is put back
            if (viewModel.loadingState.value == false) {
            val model = viewModel
            // The flag is set before the request, so a second toggle while saving is reverted.
            model.loadingState.value = true
            val servicesRepo = model.servicesRepo
            val callback = SympathyViewModelHolder(model)
            val command = PutSympathyUnlimSettingsCommand(checked)
            servicesRepo.taborClient.request(servicesRepo, command, ActivationCallback(callback))
            // The description follows the requested state straight away, before the server
            // answers.
            binding.avatarSwitch.setDescriptionText(if (checked) {
                getString(R.string.sympathy_settings_avatar_will_be_shown)
            } else {
                getString(R.string.sympathy_settings_avatar_will_not_be_shown)
            })
        } else {
            binding.avatarSwitch.isChecked = !checked
        } }
            Unit }
            else -> i2_2(target as w1_2)
        }
    }
}
