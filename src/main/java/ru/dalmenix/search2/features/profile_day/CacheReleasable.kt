/*
 * Maps a PriceRequest to a copy whose countryId is the selected city's id, with the option's price
 * and days applied through withPrice.
 */
package ru.dalmenix.search2.features.profile_day

class CacheReleasable(
    private val event: VelsaVikViewModel.Event,
    private val option: VelsaVikViewModel.PriceOption,
) : Function1<VelsaVikViewModel.PriceRequest, VelsaVikViewModel.PriceRequest> {
    /**
     * The cast is unchecked, so any event other than CitySelected throws here.
     */
    override fun invoke(config: VelsaVikViewModel.PriceRequest): VelsaVikViewModel.PriceRequest = config
        .copy(
            countryId = (event as VelsaVikViewModel.Event.CitySelected).id,
        ).withPrice(option.price, option.days)
}
