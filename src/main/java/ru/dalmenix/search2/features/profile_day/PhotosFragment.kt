/*
 * Hosts the Compose VelsaVik screen in a fragment. It builds the VelsaVikViewModel through a
 * factory from the profile state holder, the use cases and the radio player. It passes that model,
 * the location filter model and the transition manager to the screen, and it shows price error
 * effects through the transition manager. It forwards pause and resume to the model as intents.
 */
package ru.dalmenix.search2.features.profile_day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdsListener
import app.ads.ListenerMarker
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import location.filter.LocationFilterViewModel
import account.TransitionManager

class PhotosFragment : ApplicationFragment(), AdsListener, ListenerMarker {

    private val transition by ServiceDelegate(TransitionManager::class.java)

    /**
     * The model is created lazily on first access and is kept across configuration changes, so
     * requireContext runs only once the fragment is attached.
     */
    private val model: VelsaVikViewModel by viewModels {
        viewModelFactory {
            initializer {
                VelsaVikViewModel(
                    stateHolder = profileStateHolder,
                    getVelsaVikUseCase = UseCases.getVelsaVik,
                    getMeUseCase = UseCases.getMe,
                    radioPlayer = RadioPlayer.getInstance(requireContext()),
                    getPricesUseCase = UseCases.getPrices,
                    fetchBalanceUseCase = UseCases.fetchBalance,
                )
            }
        }
    }

    private val locationFilterViewModel by viewModels<LocationFilterViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            VelsaVikScreen(
                model = model,
                locationFilterViewModel = locationFilterViewModel,
                transitionManager = transition,
                onEvent = { event ->
                    // The bought note is the route's own snackbar; the server's refusal (a balance
                    // too low, ...) is shown as the app shows errors.
                    if (event is VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect) {
                        transition.showError(this, event.error)
                    }
                },
            )
        }
    }

    override fun onPause() {
        // Pause is dispatched before super.onPause so that the model hears it while the fragment
        // is still resumed.
        model.dispatch(VelsaVikViewModel.Intent.Pause)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resume is dispatched after super.onResume, once the fragment is fully resumed.
        model.dispatch(VelsaVikViewModel.Intent.Resume)
    }
}
