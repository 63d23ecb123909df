/*
 * Click listener for the subscription toggle. It reads the view model's current renewal flag and
 * writes a matching request into the shared state instead of calling the repository.
 */
package app.vip

import android.view.View
import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException

internal class SubscribeToggleClickListener(private val fragment: ServiceVipCloudsSettingsFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (fragment.viewModel.state.value.isActive) {
                false -> {
                    fragment.viewModel.state.update { it.copy(action = CloudsVipSubscribeSettingsViewModel.SettingsAction.OnActivate) }
                }

                true -> {
                    fragment.viewModel.state.update { it.copy(action = CloudsVipSubscribeSettingsViewModel.SettingsAction.OnDeactivate) }
                }

                // Before any active subscription has been seen, isActive is null, so a click
                // records an error instead.
                null -> {
                    fragment.viewModel.state.update { it.copy(error = ErrorChangeSubscriptionStateException()) }
                }
            }
        }

    }
