/*
 * Shows a two-page pager of dialog lists, the first page for all dialogs and the second for read
 * ones, with a left/right tab layout and a toolbar whose dots action opens a popup menu. The
 * toolbar action sets menuVisible, which DialogsContent reads to show or dismiss that menu. The
 * view binding is created on first access once a view exists, and ViewLifecycleObserver clears it
 * when that view is destroyed. Open actions emitted by the view model's effects are collected
 * after the view is created, and EventHandler turns them into screen transitions.
 */
package dialogs2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager

import communicate.CommunicateOpenAction
import app.links.ServiceDelegate
import common.launchWhenStarted
import databinding.FragmentDialogsBinding
import app.layout.k
import kotlinx.coroutines.flow.FlowCollector
import app.vo.MenuItemVO
import mint.dating.R
import app.pager.PageVisibilityListener
import app.pager.PagerFragmentBase
import popup.PopupMenuItems
import popup.showDialog
import ru.dalmenix.search2.data.enums.DialogListType
import ru.dalmenix.search2.widgets.TaborLRCTabLayout
import account.TransitionManager
import app.theme.LocalAppColors
import app.application.ToolBarAction
import app.application.ToolBarConfig

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class DialogsFragment : PagerFragmentBase() {
    /**
     * Backs the pager getter. Reading it while no view exists throws, so it only works between
     * onCreateView and the view's destruction.
     */
    private val viewBinding = ViewBindingLazy()
    private val ownerProvider = OwnerProvider(this)
    /**
     * Resolves to this fragment itself through OwnerProvider, so the view model lives in this
     * fragment's own store. NONE means the lazy does no locking.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(ownerProvider))
    /**
     * Created on the first read of viewModel.value, which happens in the collection started by
     * onViewCreated. The store, factory and extras all come from owner.
     */
    private val viewModel = ViewModelLazy(
        DialogsViewModel::class,
        ViewModelStoreProvider(owner),
        {
            // The owner is this fragment, so both branches yield the fragment's default factory.
            // The else branch only matters for an owner without one.
            owner.value.let {
                if (it is HasDefaultViewModelProviderFactory) {
                    it.defaultViewModelProviderFactory
                } else {
                    defaultViewModelProviderFactory
                }
            }
        },
        CreationExtrasProvider(owner)
    )
    val transition by ServiceDelegate(TransitionManager::class.java)
    /**
     * Compose state. showToolbarMenu sets it true, and both the dismiss callback and the menu-item
     * callback in DialogsContent set it false, which makes the popup recompose.
     */
    private val menuVisible: MutableState<Boolean> = mutableStateOf(false)
    override val pageCount: Int
        get() = 2

    override val pager: ViewPager
        get() = viewBinding.value.pager

    /**
     * Stays null until onCreateView inflates it, so a toolbar config built before that carries no
     * tab layout.
     */
    private var tabLayout: TaborLRCTabLayout? = null

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(
            (inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                setText(R.string.messagesTitle)
            },
            listOf(
                ToolBarAction(
                    R.drawable.icn_sm_toolbar_dots,
                    ::showToolbarMenu,
                    viewId = R.id.menu_item_dialogs_more
                )
            ),
            tabLayout = tabLayout
        )
    }

    private fun showToolbarMenu() {
        menuVisible.value = true
    }

    @Composable
    fun DialogsContent() {
        // Without an attached activity nothing is drawn, because every menu item needs the
        // activity to start its screen.
        val activity = activity ?: return
        val menuItemColor = LocalAppColors.current.menuItemColor
        val items = listOf(
            MenuItemVO(
                stringResource(R.string.nav_calls), painterResource(R.drawable.icn_24_phone), menuItemColor
            ) {
                transition.openCalls(activity)
            },
            MenuItemVO(
                stringResource(R.string.nav_system_events), painterResource(R.drawable.icn_24_info), menuItemColor
            ) {
                transition.openSystemEvents(activity)
            },
            MenuItemVO(
                stringResource(R.string.chat_appearance_title), painterResource(R.drawable.icn_24_filter), menuItemColor
            ) {
                transition.openChatAppearance(activity)
            }
        )
        val blockModifier = Modifier
            .padding(12.dp)
            .k(24.dp)
        Box(blockModifier) {
            // showDialog gets the current flag and a dismiss callback. PopupMenuItems gets its own
            // callback, which also hides the menu after an item is used.
            showDialog(
                menuVisible.value,
                { menuVisible.value = false }
            ) {
                PopupMenuItems(items) { menuVisible.value = false }
            }
        }
    }

    override fun createPage(position: Int): PageVisibilityListener {
        // Maps the page index to a list filter: 0 gives All and 1 gives Read. pageCount is 2, so
        // any other index would store null.
        val listType = when (position) {
            0 -> DialogListType.All
            1 -> DialogListType.Read
            else -> null
        }
        return DialogListFragment().apply {
            arguments = Bundle().apply {
                // The filter is passed as a serializable fragment argument under this key, and a
                // null value is included as is.
                this.putSerializable(/* key = */ "DIALOG_TYPE", /* value = */ listType)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's layoutInflater and no parent. onViewCreated later binds it
        // to the pager.
        tabLayout = layoutInflater.inflate(R.layout.lrc_tab_layout, null) as TaborLRCTabLayout
        return inflater.inflate(R.layout.fragment_dialogs, container, /* attachToRoot = */ false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading viewBinding here creates the binding if needed, which also registers the
        // observer that clears it when the view is destroyed.
        tabLayout?.setupViewPager(viewBinding.value.pager)
        // The left name belongs to page 0 (all messages) and the right name to page 1 (read
        // messages), matching createPage.
        tabLayout?.setLeftRightNames(getString(R.string.allMessagesTab), getString(R.string.readMessagesTab))
        launchWhenStarted {
            // Each effect is passed to EventHandler, which starts the matching screen.
            viewModel.value.effects.collect(EventHandler(this@DialogsFragment))
        }
    }

    /**
     * A Lazy whose value is rebuilt for each view. It binds to the current view once, then returns
     * the cached binding until ViewLifecycleObserver resets it.
     */
    inner class ViewBindingLazy : Lazy<FragmentDialogsBinding> {
        var binding: FragmentDialogsBinding? = null
        override val value: FragmentDialogsBinding
            get() {
                // Throws if this is read before onCreateView returns or after the view is gone.
                val view = view ?: throw IllegalArgumentException("viewBinding on null view")
                if (binding == null) {
                    // Registered only when a new binding is made, so each view lifecycle gets one
                    // observer that sets binding to null on destroy. Without it, a stale binding
                    // would keep pointing at an old view.
                    viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleObserver(this@DialogsFragment, this))
                    // The binding's static factory is looked up by its name in the binding class
                    val newLayoutBinding = FragmentDialogsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, view) as FragmentDialogsBinding
                    binding = newLayoutBinding
                }
                return binding!!
            }

        override fun isInitialized(): Boolean {
            return binding != null
        }
    }

    /**
     * The chain from OwnerProvider through StoreOwnerProvider to the owner Lazy just hands back
     * the fragment as the ViewModelStoreOwner.
     */
    class OwnerProvider(private val fragment: DialogsFragment) : () -> DialogsFragment {
        override fun invoke(): DialogsFragment {
            return fragment
        }
    }

    class StoreOwnerProvider(private val provider: () -> DialogsFragment) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return provider()
        }
    }

    class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return owner.value.viewModelStore
        }
    }

    /**
     * Uses the owner's default creation extras when it provides them, otherwise
     * CreationExtras.Empty.
     */
    class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val owner = owner.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    class EventHandler<T>(private val fragment: DialogsFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every emitted value is cast to CommunicateOpenAction, so any other type throws
            // ClassCastException. requireActivity throws if the fragment is detached when an
            // effect arrives.
            when (val newValue = value as CommunicateOpenAction) {
                is CommunicateOpenAction.OpenProfile -> fragment.transition
                    .openProfileInfo(fragment.requireActivity(), newValue.profileId, true)
                is CommunicateOpenAction.OpenConversation -> fragment.transition
                    .openInputMessage(fragment.requireActivity(), newValue.profileId)
                CommunicateOpenAction.OpenWriteMe -> fragment.transition
                    .openHelpScreen(fragment.requireActivity())
            }
        }
    }

}
