/*
 * Hosts the card refill flow as three child fragments (plan choice, saved card list, new card
 * form), shown one at a time inside R.id.refillFrame by switchState. The current state and chosen
 * plan are saved in the instance Bundle and restored in onCreate, so onViewCreated can rebuild the
 * same child after recreation. Picking a plan triggers a card fetch in BillingRefillCardViewModel,
 * and the cards observer then chooses between the list and the form. Child fragments call back
 * through the public methods to change the plan, the card list or the screen.
 */
package ru.dalmenix.search2.activities.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import mint.dating.R
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.common.PlanData
class BillingRefillCardFragment : ApplicationFragment() {
    var plan: PlanData? = null
        private set

    /**
     * Holds one of the STATE_ constants once onCreate has run; the initial 0 matches none of them.
     */
    private var state = 0
    private val viewModel: BillingRefillCardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a saved Bundle the flow starts at the plan list.
        state =
            savedInstanceState?.getInt(BillingRefillCardFragment.STATE_EXTRA) ?: BillingRefillCardFragment.STATE_PLANS
        plan = savedInstanceState?.getSerializable(BillingRefillCardFragment.PLAN_EXTRA) as? PlanData
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BillingRefillCardFragment.STATE_EXTRA, state)
        outState.putSerializable(BillingRefillCardFragment.PLAN_EXTRA, plan)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_billing_refill_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        switchState(state)
        // When the screen is restored to the card list, cards are requested again so the observer
        // below can decide what to show.
        if (state == BillingRefillCardFragment.STATE_CARDS) {
            viewModel.fetchCards()
        }
        viewModel.cardsReceivedEvent.observe(viewLifecycleOwner) { list ->
            if (list?.isNotEmpty() == true) {
                showCardList()
            } else {
                showForm()
            }
        }
        viewModel.loadingCardsLive.observe(viewLifecycleOwner) { loading ->

        }
    }

    private fun switchState(state: Int) {
        val tr = childFragmentManager.beginTransaction()
        val plansTag = "BillingRefillCardPlansFragment"
        val listTag = "BillingRefillCardListFragment"
        val formTag = "BillingRefillCardFormFragment"
        val plansFragment = childFragmentManager.findFragmentByTag(plansTag)
        val listFragment = childFragmentManager.findFragmentByTag(listTag)
        val formFragment = childFragmentManager.findFragmentByTag(formTag)
        // Children are detached only when the state changes; on the call from onViewCreated the
        // argument equals this.state, so nothing is detached and the current child is just
        // attached or added. For example, going from STATE_PLANS to STATE_FORM detaches the plans
        // fragment and, with no fragment tagged formTag yet, adds a new form fragment.
        if (this.state != state) {
            if (plansFragment != null) {
                tr.detach(plansFragment)
            }
            if (listFragment != null) {
                tr.detach(listFragment)
            }
            if (formFragment != null) {
                tr.detach(formFragment)
            }
        }
        this.state = state
        when (state) {
            BillingRefillCardFragment.STATE_PLANS -> if (plansFragment != null) {
                tr.attach(plansFragment)
            } else {
                tr.add(
                    R.id.refillFrame,
                    BillingRefillCardPlansFragment(),
                    plansTag
                )
            }
            BillingRefillCardFragment.STATE_CARDS -> if (listFragment != null) {
                tr.attach(listFragment)
            } else {
                tr.add(
                    R.id.refillFrame,
                    BillingRefillCardListFragment(),
                    listTag
                )
            }
            BillingRefillCardFragment.STATE_FORM -> if (formFragment != null) {
                tr.attach(formFragment)
            } else {
                tr.add(
                    R.id.refillFrame,
                    BillingRefillCardFormFragment(),
                    formTag
                )
            }
        }
        tr.commit()
    }

    fun removeCard(id: Long) {
        val list = viewModel.cardsReceivedEvent.value
        list ?: return
        // Assigning a filtered copy hands the observer in onViewCreated the new list, so removing
        // the last card switches to the form.
        viewModel.cardsReceivedEvent.value = list.filter { it.id != id }
    }

    fun getCards(): List<PaymentCardData> {
        return viewModel.cardsReceivedEvent.value ?: listOf()
    }

    fun onSelectedPlan(planData: PlanData) {
        plan = planData
        // The screen does not change here; the cards observer picks the list or the form once the
        // fetch delivers.
        viewModel.fetchCards()
    }

    fun showSelectPlan() {
        plan = null
        switchState(BillingRefillCardFragment.STATE_PLANS)
    }

    fun showCardList() {
        switchState(BillingRefillCardFragment.STATE_CARDS)
    }

    fun showForm() {
        switchState(BillingRefillCardFragment.STATE_FORM)
    }

    companion object {
        const val STATE_PLANS = 1
        const val STATE_CARDS = 2
        const val STATE_FORM = 3

        const val STATE_EXTRA = "STATE_EXTRA"
        const val PLAN_EXTRA = "PLAN_EXTRA"
    }
}
