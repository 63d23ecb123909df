/*
 * Shows a header with a back button and a list of saved cards the user can pick from, driven by
 * CardsViewModel. onViewCreated finds the RecyclerView and the header, then builds the binding and
 * a RecyclerViewListController. It subscribes to selectedIndex so that each change reruns
 * updateCards, binds the header and renders the list once. updateCards turns the view model's
 * cards state into controller items, refreshes the adapter and marks the selected row. Because the
 * binding and the controller exist only between onViewCreated and onDestroyView, updateCards
 * throws if it is called outside that window.
 */
package cardbinding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.yandex.pay.core.ui.views.HeaderView
import mint.dating.R
import app.ui.callbacks.RecyclerViewListController
import pk.CardItem
import payment.cardform.CardListBinder
import payment.cardform.CardListPresenter
import payment.cardform.HeaderBinder
import payment.ui.CardsViewModel
import vj.CardsListBinding
import app.inject.ModuleHolder

internal class CardsListFragment : BaseVmFragment<CardsViewModel>(R.layout.yandexpay_cards_list_fragment) {

    private var binding: CardsListBinding? = null
    private var adapter: RecyclerViewListController? = null

    /**
     * NONE mode adds no locking, so this must be read from a single thread.
     */
    private val coreComponent by lazy(LazyThreadSafetyMode.NONE, ModuleHolder::get)

    private val viewModel: CardsViewModel by viewModels(
        factoryProducer = {
            CardsViewModel.Factory(
                requireActivity().application,
                parentViewModel,
                coreComponent.getMetrica()
            )
        }
    )

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds the ID of the lookup in progress so the exception names the first view that is
        // missing. If the list is found but the header is not, the header's ID is reported.
        var missingId = R.id.yandexpay_cards_list
        val cardsList = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_cards_list) as RecyclerView?
        if (cardsList != null) {
            missingId = R.id.yandexpay_header_view
            val headerView = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_header_view) as HeaderView?
            if (headerView != null) {
                binding = CardsListBinding(view as LinearLayout, cardsList, headerView)
                adapter = RecyclerViewListController(cardsList)

                // Type 0 makes the observer call updateCards on this fragment.
                viewModel.selectedIndex.observe(
                    viewLifecycleOwner,
                    FragmentEventObserver(0, this)
                )

                // Render the header with the back button

                viewModel.headerBinder.bind(
                    HeaderBinder.HeaderState.BackHeader(viewModel::closeWithBackButton),
                    requireNotNull(binding).headerView,
                )
                // Render the list of cards

                updateCards()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun updateCards() {
        viewModel.apply {
            val listController = requireNotNull(adapter)

            val listView = listController.recyclerView

            val cards = cardsState()

            val itemsRefs = cards.cards
            val selectedItemId = cards.selected

            val cardListState = CardListPresenter.CardListState(
                items = itemsRefs ?: emptyList(),
                selectedItemId = selectedItemId,
                onSelectItem = viewModel::selectItem,
                onAddCard = viewModel::selectAddNewItem,
            )

            // Specify items for the adapter
            val presenter = cardListPresenter
            // Each item starts with no accessory, empty texts and a no-op click, and the binder
            // then overwrites these. A card counts as selected when its index equals
            // selectedItemId; for example, a selectedItemId of 1 marks the second card.
            val items = cardListState.items.mapIndexed { index, card ->
                CardListPresenter.MutableCardItem().apply {
                    accessoryType = CardItem.AccessoryType.None
                    title = ""
                    subtitle = ""
                    onClick = {}
                    presenter.binder.bind(
                        CardListBinder.CardListItem.SavedCardItem(
                            card,
                            selectedItemId == index,
                            { cardListState.onSelectItem(index) },
                        ),
                        this,
                    )
                }
            }

            listController.items = items
            val adapter = listView.adapter

            adapter?.notifyDataSetChanged()

            // Applying active item

            val previousIndex = listController.selectedIndex
            val newIndex = selectedItemId

            listController.selectedIndex = newIndex

            // Both the old and the new row are redrawn, but only when the selection actually
            // moved.
            if (previousIndex != newIndex) {
                listView.adapter?.notifyItemChanged(previousIndex)
                listView.adapter?.notifyItemChanged(newIndex)
            }

            // The new-card row of CardListAdapter runs this callback, so tapping it calls
            // selectAddNewItem.
            listController.onRefresh = cardListState.onAddCard
        }
    }

    companion object
}
