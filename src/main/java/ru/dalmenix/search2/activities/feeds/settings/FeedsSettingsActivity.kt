package ru.dalmenix.search2.activities.feeds.settings

import android.os.Bundle
import androidx.activity.viewModels
import app.base.SystemBarsActivity
import app.links.ItemKeyIndex
import app.alsavio.InterestItem
import app.links.ServiceDelegate
import app.alsavio.ErrorObserver
import app.alsavio.FeedsSettingsViewModel
import app.alsavio.FinishOnSuccessObserver
import app.alsavio.InterestsAdapter
import app.alsavio.InterestsLoadCallback
import mint.dating.R
import mint.dating.databinding.ActivityFeedsSettingsBinding
import account.TransitionManager
import ru.dalmenix.search2.widgets.PagedRecyclerWidget

class FeedsSettingsActivity : SystemBarsActivity() {

    private val transition by ServiceDelegate(TransitionManager::class.java)
    internal lateinit var adapter: InterestsAdapter
    internal val viewModel by viewModels<FeedsSettingsViewModel>()

    internal lateinit var binding: ActivityFeedsSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedsSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // LiveData delivers only once the activity is at least started, so the lateinit adapter
        // assigned below is set before any callback runs.
        viewModel.refreshEvent.observe(this, FinishOnSuccessObserver(this))
        viewModel.errorEvent.observe(this, ErrorObserver(this))
        viewModel.interestsLiveData.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        adapter = InterestsAdapter(this)
        binding.rvInterests.setAdapter(adapter)
        // Lets the list's own saved state, such as scroll position, be restored on recreation.
        binding.rvInterests.setSaveEnabledForRecycler(true)
        PagedRecyclerWidget.setTopPadding(
            binding.rvInterests,
            (8 * resources.displayMetrics.density).toInt()
        )

        // Items are keyed by their id. The index is bound to this activity's adapter and keeps the
        // selection of a view model that outlived the previous activity.
        val isNewModel = viewModel.interestsLiveData.value == null
        val selectManager = ItemKeyIndex(adapter) { (it as InterestItem).id }
        if (!isNewModel) (selectManager.keyMap as HashMap<Any, Any>).putAll(viewModel.itemSelectManager.keyMap as HashMap<Any, Any>)
        viewModel.itemSelectManager = selectManager

        // Initial load on a fresh start, or when the view model was recreated along with the process
        if (savedInstanceState == null || isNewModel) {
            // A view model that outlived the previous activity keeps its items and is not loaded
            // again.
            val model = viewModel
            // Publishes the loading state before the request starts.
            model.loadingLiveData.value = true
            model.feedsRepo.loadInterests(InterestsLoadCallback(model))
        }

        val emptyView = layoutInflater.inflate(R.layout.view_empty_list_state, null)
        binding.rvInterests.setEmptyPageView(emptyView)

        viewModel.selectionHolder.observe(this) {
            // The payload lets the adapter rebind only the selection state of the rows.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, InterestsAdapter.PAYLOAD_SELECTION)
        }
        viewModel.loadingLiveData.observe(this) {
            adapter.notifyDataSetChanged()
        }
        viewModel.scrollEvent.observe(this) {
            // Brings the row at the posted position into view.
            binding.rvInterests.getLayoutManager()?.scrollToPosition(it)
        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.titleTextView.text = getString(R.string.feeds_settings_title)

        binding.bwSave.setOnClickListener {
            viewModel.save()
        }
    }
}
