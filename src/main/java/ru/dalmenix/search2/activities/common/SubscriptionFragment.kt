/*
 * Shows subscription plans in a list backed by SubscriptionAdapter, with a Compose buy button
 * below it, as an abstract base that subclasses fill in. Subclasses supply the header holder
 * factory and binder, the button caption and the purchase action, and push content through the
 * protected setters. The adapter is built in onCreate and the view binding in onCreateView, so
 * both setters and state checks are only usable once those have run. The selected plan id is saved
 * with the instance state and restored when the view is created, while owner profile data streams
 * from the fragment-scoped view model into the adapter.
 */
package ru.dalmenix.search2.activities.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentVipSubscriptionBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.common.CommonProfileViewModel
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search.services.TransitionManager

abstract class SubscriptionFragment : Fragment() {
    /**
     * Assigned in onCreateView, so isLoading and every view helper throw if called before then.
     */
    private lateinit var binding: FragmentVipSubscriptionBinding
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    lateinit var adapter: SubscriptionAdapter

    /**
     * Counts a whitespace-only id as no selection.
     */
    protected val hasSelected: Boolean get() = adapter.selectedId.isNotBlank()

    /**
     * Compose state read by the buy button, so assigning it recomposes the button; it starts
     * disabled until a plan selection arrives.
     */
    private var buttonEnabled by mutableStateOf(false)

    /**
     * Loading is tracked only by the progress widget's visibility; clicks and selection updates
     * are ignored while it shows.
     */
    protected val isLoading: Boolean
        get() = binding.progressWidget.isVisible

    protected abstract val buyButtonCaption: String

    protected abstract val headerFactory: (ViewGroup) -> RecyclerView.ViewHolder
    protected abstract val headerBinder: (RecyclerView.ViewHolder, ProfileData) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any view exists, because onSaveInstanceState and the view callbacks
        // all read it.
        adapter = SubscriptionAdapter(headerFactory, headerBinder)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVipSubscriptionBinding.inflate(inflater, container, false)

        binding.subscribeButton.apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MainTheme {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                dimensionResource(id = R.dimen.activity_horizontal_margin)
                            )
                    ) {
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            size = ButtonSize.XL,
                            enabled = buttonEnabled,
                            label = buyButtonCaption,
                            onClick = {
                                if (!isLoading) {
                                    // Hands the adapter's current id to the subclass at tap time,
                                    // not a value captured when the button was composed.
                                    onSubscribeClicked(adapter.selectedId)
                                }
                            }
                        )
                    }
                }
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the selection under SELECTED_ID_STATE, which onViewCreated reads back.
        outState.putString(SELECTED_ID_STATE, adapter.selectedId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.onSelectedPlan = {
            if (!isLoading) {
                // A selection made while loading leaves the button state unchanged until another
                // selection arrives after loading ends.
                buttonEnabled = adapter.selectedId.isNotEmpty()
            }
        }

        adapter.onRulesClicked = {
            activity?.let {
                if (!isLoading) {
                    transitionManager.openAgreement(it)
                }
            }
        }
        // Falls back to an empty id when there is no saved state, meaning nothing is selected.
        adapter.setSelected(savedInstanceState?.getString(SELECTED_ID_STATE) ?: "")

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
            whenCreated {
                profileViewModel.ownerProfileWithVipFlow.collectLatest {
                    // collectLatest drops an unfinished update when a newer profile arrives; a
                    // null emission throws here.
                    adapter.profileData = it!!
                }
            }
        }
    }

    protected fun setAsDays(asDays: Boolean) {
        adapter.asDays = asDays
    }

    protected fun setErrorIcon(@DrawableRes icon: Int) {
        binding.errorLayout.setIllImageRes(icon)
    }

    protected fun setHint(hint: String) {
        adapter.hint = hint
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Subscription>) {
        adapter.setItems(items)
    }

    protected fun setRules(rules: CharSequence) {
        adapter.rules = rules
    }

    protected fun setSelected(selectedId: String) {
        adapter.setSelected(selectedId)
    }

    protected fun showEmptyError() {
        // Returns early when detached, where getString would throw.
        context ?: return

        val title = getString(R.string.billing_empty_title)
        val text = getString(R.string.billing_empty_text)
        showError(title, text)
    }

    protected fun showError(title: String, text: String) {
        // Swaps the item list for the error layout; none of the code here switches it back.
        binding.errorLayout.visibility = View.VISIBLE
        binding.itemsLayout.visibility = View.GONE

        binding.errorLayout.caption1 = title
        binding.errorLayout.caption2 = text
    }

    protected fun showLoading(loading: Boolean) {
        // This visibility is what isLoading reads.
        binding.progressWidget.setVisible(loading)
    }

    protected fun showTextError(text: String) {
        context ?: return

        val title = getString(R.string.billing_error_title)
        showError(title, text)
    }

    abstract fun onSubscribeClicked(selectedId: String)

    companion object {
        // Bundle key for the selected plan id.
        private const val SELECTED_ID_STATE = "SELECTED_ID_STATE"
    }

    /**
     * Scoped to this fragment, so each instance gets its own view model.
     */
    protected val profileViewModel by viewModels<CommonProfileViewModel>()
}
