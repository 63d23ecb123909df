package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.ViewModel

/**
 * The profile-of-the-day screen's view model. It holds the types that the screen's callers and
 * MetricaRepository share: the price section a tab shows and the actions the screen sends.
 */
class VelsaVikViewModel : ViewModel() {

    /**
     * The two tabs of prices: placement in the user's cities, or in whole countries.
     */
    enum class PriceSection {
        ByCities,
        ByCountries,
    }

    sealed interface Action {
        /**
         * The user leaves the screen.
         */
        data object Close : Action
    }
}
