/*
 * Lists new couples and opens a partner's profile on tap. onViewCreated builds the adapter,
 * restyles the refresh spinner, then either requests page 1 or re-emits the retained couples. Only
 * after that does it attach the observers, whose handlers read binding and adapter. The binding is
 * made lazily from the inflated view and cleared when that view is destroyed.
 */
package app.listeners

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import account.TransitionManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.NewCouplesBinding
import app.links.ServiceDelegate
import mint.dating.R

class NewCouplesFragment : ApplicationFragment(), CoupleAdapter.UserClickListener {
    /**
     * Fetched through ServiceDelegate and used only by onUserClick.
     */
    private val navigator                                           by ServiceDelegate(TransitionManager::class.java)

    val bindingLazy                                                 = BindingLazy()
    /**
     * Assigned in onViewCreated. The list observers reach it through this field, so reading it
     * earlier throws.
     */
    lateinit var adapter                                            : CoupleAdapter

    val viewModel                                                   : CouplesViewModel by viewModels()

    /**
     * Every read goes through BindingLazy, which throws IllegalArgumentException whenever the
     * fragment has no view.
     */
    val binding                                                     : NewCouplesBinding
        get() = bindingLazy.value

    /**
     * Besides building the title, this swaps the activity's back icon for a close icon. The title
     * is inflated without a parent so it can be passed as toolbar content.
     */
    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val menu                                                    = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        menu.setText(R.string.new_couples_title)
        val back                                                    = requireActivity().findViewById<ImageView>(R.id.toolBarMenuOrBackView)
        back.setImageDrawable(requireContext().getDrawable(R.drawable.icn_sm_toolbar_close))
        return ToolBarConfig(
            content                                                 = menu,
        )
    }

    override fun onUserClick(id: Long) = navigator.openProfileInfo(requireActivity(), id, true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_couples, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter                                                     = CoupleAdapter(this)

        binding.newCouplesList.layoutManager                        = LinearLayoutManager(context)
        binding.newCouplesList.adapter                              = adapter
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))

        // getDeclaredField searches only the exact runtime class, so a subclass or a missing name
        // throws NoSuchFieldException. Setting isAccessible lets the private field be read.
        val mCircleViewField                                        = binding.refreshLayout::class.java.getDeclaredField("mCircleView")
        mCircleViewField.isAccessible                               = true

        val animation                                               = requireContext().getDrawable(R.drawable.loading) as AnimationDrawable
        val density                                                 = resources.displayMetrics.density

        val mCircleView                                             = mCircleViewField.get(binding.refreshLayout) as ImageView
        mCircleView.setImageDrawable(animation)
        // Six density-independent pixels of vertical padding, which is 12 px at density 2.0.
        mCircleView.setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())

        // Posted to the spinner view's message queue, so the runnable runs after onViewCreated
        // returns.
        mCircleView.post(StartRunnable(0, animation))

        with (viewModel) {
            // A surviving view model means the view was recreated. Its retained couples are pushed
            // through couplesEvent, and paging is re-enabled unless loading has finished; only the
            // first view requests page 1.
            if (started) {
                couplesEvent.value                                  = couples
                if (!finished)
                    emptyEvent.value                                = true
            }
            else {
                started                                             = true
                loadCouples(1)
            }
        }

        // Tied to viewLifecycleOwner, so these observers stop with this view and fresh ones attach
        // for the next view.
        viewModel.couplesEvent.observe(viewLifecycleOwner, CouplesAppendObserver(this))
        viewModel.moreCouplesEvent.observe(viewLifecycleOwner, CouplesReplaceObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, MenuVisibilityObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.emptyEvent.observe(viewLifecycleOwner, ScrollPagingObserver(this))
    }

    /**
     * Binds the already inflated view on first access and caches the result. The lifecycle
     * observer is added only when a new binding is made, so each view registers one.
     */
    inner class BindingLazy : Lazy<NewCouplesBinding> {
        var binding                                                 : NewCouplesBinding? = null

        override val value: NewCouplesBinding
            get() {
                require(view != null) { "viewBinding on null view" }
                var result                                          = binding
                if (result == null) {
                    viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(this@NewCouplesFragment, this))
                    // the binding's static bind method, looked up by name
                    result                                          = NewCouplesBinding::class.java.getMethod("bind", View::class.java).invoke(null, view) as NewCouplesBinding
                    binding                                         = result
                }
                return result
            }

        override fun isInitialized()                                = binding != null
    }

    /**
     * When scrolling settles with no load running and the last adapter item visible, increments
     * page and loads it. For example, 20 rows with position 19 showing requests the next page.
     */
    inner class PagingScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.loading) {
                if (((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1))
                    viewModel.loadCouples(++viewModel.page)
            }
        }
    }
}
