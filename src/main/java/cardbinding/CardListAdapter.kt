/*
 * Shows the cards held by a RecyclerViewListController as rows of card item views, usually
 * followed by one extra "new card" row. onCreateViewHolder inflates the row layout, finds the card
 * item view and wraps both in a binding. onBindViewHolder copies a stored card's fields onto that
 * view. For the extra row it lets a CardListBinder bind a new-card item, and clicking that item
 * runs the controller's onRefresh. The binder is built on the first holder creation and reused
 * after that.
 */
package cardbinding

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.datepicker.g_2
import com.yandex.pay.core.ui.views.CardItemView
import mint.dating.R
import app.ui.callbacks.RecyclerViewListController
import pk.CardItem
import payment.cardform.CardListBinder
import vj.CardListItemBinding

internal class CardListAdapter(
    private val state: RecyclerViewListController,
) : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {
    /**
     * Assigned in the first onCreateViewHolder unless it was set before. The new-card row in
     * onBindViewHolder needs it, and RecyclerView always creates a holder before binding it.
     */
    lateinit var presenter: CardListBinder

    class CardViewHolder(val binding: CardListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        if (!::presenter.isInitialized) {
            presenter = CardListBinder(
                parent.resources,
                CardItem.AccessoryType.Checkmark,
            )
        }

        val view = g_2.a(parent, R.layout.yandexpay_card_list_item, parent, false)
        val cardItem = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_card_item) as CardItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.yandexpay_card_item)
            )
        val binding = CardListItemBinding(view as ConstraintLayout, cardItem)

        return CardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        val cards = state.items.size
        // An extra new-card row follows the cards unless exactly five are stored. For example, 3
        // cards give 4 rows, and position 3 is the new-card row; 5 cards give 5 rows and no
        // new-card row.
        return if (cards != 5) cards + 1
        else cards
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val binding = holder.binding

        val cards = state.items

        if (position < cards.size) {
            val card = cards[position]

            // Every display field of the stored card is written, so a recycled view keeps nothing
            // from the card it showed before.
            binding.cardItem.apply {
                loading = card.loading
                accessoryType = card.accessoryType
                title = card.title
                subtitle = card.subtitle
                image = card.image
                onClick = card.onClick
                a()
            }
        } else {
            // Only position cards.size, the new-card row, may get past this check.
            if (position >= cards.size + 1) {
                throw IndexOutOfBoundsException("position is greater than cards amount and extra items")
            }

            presenter.bind(
                CardListBinder.CardListItem.NewCardItem(
                    holder.itemView.context.getString(R.string.payment_card_list_new_card_action),
                    state.onRefresh,
                ), binding.cardItem
            )
        }
    }
}
