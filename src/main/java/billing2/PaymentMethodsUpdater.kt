/*
 * Turns the list of refill types the fragment receives into its ordered set of payment tabs, then
 * picks which tab to select. Each refill type maps to one payment method, and CARD becomes CardMir
 * or Card depending on isMirCard. The first view is shown only when tabs holds more than one
 * entry. If no tab is left, the selection is cleared and every child fragment is removed.
 */
package billing2

import android.view.View
import app.checkout.PaymentMethod
import ru.dalmenix.search2.data.enums.RefillType

class PaymentMethodsUpdater(
    val state: BillingRefillFragment,
    private val initialMethod: PaymentMethod?
) : Function1<List<RefillType>?, Unit> {

    override fun invoke(_refillTypes: List<RefillType>?) {
        // A null list is treated as empty, so every method is filtered out and the no-tab branch
        // below runs.
        val refillTypes = _refillTypes ?: emptyList()

        // The holder is kept so its current value can be tried first and set to null when no tab
        // remains.
        val prevSelected = state.selectedTab

        // Walking RefillType.entries and then building a set drops repeated input. For example,
        // [SMS, CARD, SMS] with isMirCard false gives {Card, Sms}.
        val methods = RefillType.entries
            .filter { refillTypes.contains(it) }
            .map {
                when (it) {
                    RefillType.CARD -> {
                        if (state.isMirCard.value) PaymentMethod.CardMir else PaymentMethod.Card
                    }
                    RefillType.MOBILE -> PaymentMethod.Mobile
                    RefillType.SMS -> PaymentMethod.Sms
                    RefillType.GOOGLE -> PaymentMethod.Google
                }
            }
            .toSet()

        // Tabs follow the declaration order of the payment methods
        state.availableTabs.value = PaymentMethod.entries
            .filter { methods.contains(it) }

        state.binding?.firstView?.visibility = if (state.tabs.size > 1) View.VISIBLE else View.GONE

        val prefs = state.sharedDataService.loadData(BillingPrefs::class.java) ?: BillingPrefs()

        // The first non-null of previous selection, initialMethod and saved lastTab is chosen.
        // Only that one is checked against tabs, and the later candidates are not tried.
        val selectTab = prevSelected.value ?: initialMethod ?: prefs.lastTab
        selectTab
            ?.takeIf { state.tabs.contains(it) }
            ?.let { state.selectTab(it) }
            ?: run {
                // With no tabs, the selection is cleared and every child fragment is removed in
                // one transaction. The early return skips selectTab.
                val newSelectTab = state.tabs.firstOrNull() ?: let {
                    prevSelected.value = null
                    with(state.childFragmentManager.beginTransaction()) {
                        for (fragment in state.childFragmentManager.fragments) {
                            remove(fragment)
                        }
                        commit()
                    }
                    return
                }

                state.selectTab(newSelectTab)
            }
    }
}
