/*
 * Immutable screen state whose defaults describe an empty screen: nothing loading, no items or
 * subscriptions, blank bottom texts and the Eco variant.
 */
package app.vip2

import app.dialog5.PagingModel
import app.vip.VipScreenVariant
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.utils.LoadingState

data class VipScreenState(
    val loading: LoadingState = LoadingState.None,
    val pagingItems: List<PagingModel> = emptyList(),
    val subItems: List<Subscription> = emptyList(),
    val bottom: Bottom = Bottom("","",""),
    val vipScreenVersion: VipScreenVariant = VipScreenVariant.Eco
) {
    /**
     * The fields are nullable, though the default instance uses empty strings.
     */
    data class Bottom(
        val bottomText: String?,
        val bottomActionText: String?,
        val btnActionText: String?,
    )
}
