package app.balance

import androidx.compose.foundation.layout.InsetsConsumingModifierNode
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2
import ru.dalmenix.search2.client.api.TaborError
import app.feed.ui.RefillHistoryItemUi

/**
 * Несколько лямбд в одном классе: [kind] выбирает выполняемую ветку,
 * [payload] — объект, с которым она работает.
 */
class TaggedFunction(val kind: Int, val payload: Any?) : (Any?) -> Any? {

    /**
     * Each branch casts payload and value to fixed types, so pairing a kind with other objects
     * throws ClassCastException. Any kind other than 0 or 1 takes the restore-password branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val fragment = payload as RefillHistoryFragment
            val link = value as RefillHistoryItemUi.ItemLink
            when (link) {
                is RefillHistoryItemUi.ItemLink.ShopLink -> {
                    val viewModel = fragment.viewModel
                    // The loaded item is delivered to ShopCallback bound to the view model,
                    // not returned here.
                    viewModel.storeRepo.loadShopItem(link.id, ShopCallback(viewModel))
                }

                is RefillHistoryItemUi.ItemLink.ProfileLink -> {
                    // The fragment opens the profile when it sees the event.
                    fragment.viewModel.profileEvent.value = link.id
                }
            }
            Unit
        }

        1 -> {
            val node = payload as InsetsConsumingModifierNode
            node.p = (value as InsetsConsumingModifierNode).q
            false
        }

        else -> {
            val fragment = payload as RestorePasswordFragment2
            fragment.transition.showFragmentErrorText(fragment, value as TaborError)
            Unit
        }
    }
}
