/*
 * Maps a PriceConfig to a copy whose cityId is the selected country's id, with the option's price
 * and days applied through withPrice.
 */
package ru.dalmenix.search2.features.profile_day

class CallHistoryInsertTask(
    private val event: VelsaVikViewModel.Event,
    private val option: VelsaVikViewModel.PriceOption,
) : Function1<VelsaVikViewModel.PriceConfig, VelsaVikViewModel.PriceConfig> {
    /**
     * The cast is unchecked, so any event other than CountrySelected throws here.
     */
    override fun invoke(config: VelsaVikViewModel.PriceConfig): VelsaVikViewModel.PriceConfig = config
        .copy(
            cityId = (event as VelsaVikViewModel.Event.CountrySelected).id,
        ).withPrice(option.price, option.days)
}
